/*
 * RecyclerView adapter that shows Leadlist enquiries, one row per item, using the business_inqraw
 * layout. onCreateViewHolder inflates a row and wraps it in a ViewHolder, which looks up the seven
 * TextViews once. onBindViewHolder copies the item at that position into those views. Only the
 * two-argument constructor sets the inflater that onCreateViewHolder needs.
 */
package lorveno.in.co.clientsnowback.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import lorveno.in.co.clientsnowback.R;

import java.util.Collections;
import java.util.List;

public class leadadpt extends RecyclerView.Adapter<leadadpt.ViewHolder> {
    /**
     * Starts as an empty list, so getItemCount is 0 until the constructor stores the caller's
     * list.
     */
    List<Leadlist> data= Collections.emptyList();
    Leadlist current;
    int currentPos=0;
    private LayoutInflater inflater;
    private Context context;
    LayoutInflater lif;

    public leadadpt(){
        lif = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    // create constructor to innitilize context and data
    public leadadpt(Context context, List<Leadlist> data){
        this.context=context;
        inflater= LayoutInflater.from(context);
        this.data=data;
    }

    @Override
    public leadadpt.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view=inflater.inflate(R.layout.business_inqraw, parent, false);
        leadadpt.ViewHolder holder=new leadadpt.ViewHolder(view);

        return holder;
    }



    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public void onBindViewHolder(leadadpt.ViewHolder holder, int position) {

        // Get current position of item inRecyclerView to bind data and assign values from list
        Leadlist current= data.get(position);
        // Holders are reused across positions, so every view is set on each bind to replace the
        // previous row's text.
        holder.post_from.setText(current.post_from);
        holder.post_email.setText(current.post_email);
        holder.post_mobile.setText(current.post_mobile);
        holder.post_msg.setText(current.post_msg);
        holder.post_day.setText(current.post_day);
        holder.post_date.setText(current.post_date);
        holder.post_time.setText(current.post_time);

    }

    @Override
    public int getItemCount() {
        // The row count follows the size of the stored list.
        return data.size();
    }

    /**
     * Caches the row's views so binding does not call findViewById again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView post_from;
        TextView post_email;
        TextView post_mobile;
        TextView post_msg;
        TextView post_day;
        TextView post_date;
        TextView post_time;



        public ViewHolder(View itemView) {
            super(itemView);
            // Each id must exist in business_inqraw; otherwise the lookup gives null and the bind
            // fails.
            post_from=(TextView) itemView.findViewById(R.id.tvenquiry_from);
            post_email=(TextView) itemView.findViewById(R.id.tvbemail);
            post_mobile=(TextView) itemView.findViewById(R.id.tvbmobile);
            post_msg=(TextView) itemView.findViewById(R.id.tvmsg);
            post_day =(TextView) itemView.findViewById(R.id.tvDay);
            post_date=(TextView) itemView.findViewById(R.id.tvDate);
            post_time=(TextView) itemView.findViewById(R.id.tvTime);

        }

    }

}
