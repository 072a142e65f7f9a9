/*
 * RecyclerView adapter that shows SeoList posts in allpostraw rows. It binds the id and the path
 * into hidden views, binds the title, day, date and time, and loads the image with Picasso or
 * hides the image view when there is none. Tapping a row's linclik area saves that row's post id
 * to SharedPreferences and opens PostView. The share button opens an ACTION_SEND chooser. With an
 * image, it sends PostImage.png rendered from the image view into the external cache; without one,
 * it sends text only.
 */
package lorveno.in.co.clientsnowback.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import lorveno.in.co.clientsnowback.R;
import lorveno.in.co.clientsnowback.fragments.PostView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class myadpt extends RecyclerView.Adapter<myadpt.ViewHolder> {
    ArrayList<String> ArraayId;
    /**
     * Starts empty, so getItemCount is 0 until the two-argument constructor stores the caller's
     * list.
     */
    List<SeoList> data= Collections.emptyList();
    SeoList current;
    int currentPos=0;
    /**
     * Used as the SharedPreferences file name when a row is tapped.
     */
    String POST_ID;
    /**
     * Holds the id of the last row tapped.
     */
    String postid;
    private Context context;
    CardView cardView;
    Fragment fragment;
    private LayoutInflater inflater;
    LayoutInflater lif;
    String TAG = "Intent";
    View view;
    String fileName;
    Button share;
    Bitmap bitmap;
    LinearLayout linerclick;

    public myadpt(){
        lif = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    // create constructor to innitilize context and data
    public myadpt(Context context,List<SeoList> data){
        this.context=context;
        inflater= LayoutInflater.from(context);
        this.data=data;
    }
    public myadpt(View v){
        cardView=(CardView) v.findViewById(R.id.card_view);
    }
    // Inflate the layout when viewholder created

    @Override
    public myadpt.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view=inflater.inflate(R.layout.allpostraw, parent, false);
        myadpt.ViewHolder holder=new myadpt.ViewHolder(view);
        linerclick=(LinearLayout)view.findViewById(R.id.linclik);

        return holder;
    }



    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public void onBindViewHolder(myadpt.ViewHolder holder, int position) {

        // Get current position of item inRecyclerView to bind data and assign values from list
        SeoList current= data.get(position);
        // The id is kept in a hidden view so the click handler can read it back from the holder.
        holder.post_id.setText(current.post_id);
        holder.post_id.setVisibility(View.GONE);
        holder.post_title.setText(current.post_title);
        System.out.print(current.post_id);
        // Listeners belong to the views of the holder being bound
        linerclick=(LinearLayout)holder.itemView.findViewById(R.id.linclik);
        share = (Button)holder.itemView.findViewById(R.id.sharepost);
        // The listener is set again on each bind, so a reused row always opens the post it
        // currently shows.
        linerclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is read from the holder's view at click time, so it reflects the row's
                // latest binding.
                postid = holder.post_id.getText().toString();
                AppCompatActivity activity = (AppCompatActivity) v.getContext();
                SharedPreferences settings = activity.getSharedPreferences(
                        POST_ID, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();

                editor.putString("POST_ID", postid);
                // commit writes the value before PostView is started, so the saved id is already
                // stored when the new screen opens.
                editor.commit();

                v.getContext().startActivity(new Intent(context, PostView.class));
            }
        });

        holder.itemView.setClickable(true);
        holder.post_path.setText(current.post_path);
        holder.post_day.setText(current.post_day);
        holder.post_date.setText(current.post_date);
        holder.post_time.setText(current.post_time);
        // Visibility is reset in both branches because a recycled row may still carry the state of
        // its previous post.
        if(current.post_image!=null){
            holder.post_image.setVisibility(View.VISIBLE);
       // Picasso loads the image asynchronously into the view.
       Picasso.with(context).load(current.post_image).into(holder.post_image);
        }else{
            holder.post_image.setVisibility(View.GONE);
        }
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AppCompatActivity activity = (AppCompatActivity) v.getContext();
                Intent sharingIntent = new Intent();
                if(current.post_image!=null){

                    // The shared image is the image view's current drawing, not a fresh download.
                    Bitmap bitmap = getBitmapFromView(holder.post_image);
                    try {
                        // The file name is fixed, so each share overwrites the previous image.
                        File file = new File(activity.getExternalCacheDir(), "PostImage.png");
                        FileOutputStream fOut = new FileOutputStream(file);
                        // PNG is lossless, so the quality value of 100 has no effect.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                        fOut.flush();
                        fOut.close();
                        // Makes the file readable by everyone, so the receiving app can open it
                        // through the file URI.
                        file.setReadable(true, false);
                        final Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        String shareBody = "Clients Now\nPost Title : "+current.post_title+"\nPost Path : "+current.post_path+"\n";
                        intent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                        // The image goes as a stream and the title and path go as text, in the
                        // same intent.
                        intent.putExtra(android.content.Intent.EXTRA_STREAM, Uri.fromFile(file));
                        intent.setType("image/*");
                        activity.startActivity(Intent.createChooser(intent, "Share image via"));

                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(activity, "The post could not be shared", Toast.LENGTH_LONG).show();
                    }

                }else if(current.post_image==null){
                    sharingIntent.setAction(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    // The text matches the image share's body, so both kinds of post share the
                    // same title and path.
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, "Clients Now\nPost Title : "+current.post_title+"\nPost Path : "+current.post_path+"\n");
                    activity.startActivity(Intent.createChooser(sharingIntent, "Send"));

                }
            }
        });


    }
    /**
     * Renders a view into a new ARGB_8888 bitmap of the view's size, using the view's background
     * or plain white, and then the view on top. For example, a 300×200 view gives 240,000 bytes at
     * 4 bytes per pixel.
     */
    private Bitmap getBitmapFromView(View view) {
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        Drawable bgDrawable =view.getBackground();
        if (bgDrawable!=null)
            bgDrawable.draw(canvas);
        else
            canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return returnedBitmap;
    }

    @Override
    public int getItemCount() {
        // The row count follows the size of the stored list.
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView post_id,post_path,post_title,post_day,post_date,post_time,viewmore,viewless,alldes;

        ImageView post_image;
        RelativeLayout linimg;



        public ViewHolder(View itemView) {
            super(itemView);

            post_id=(TextView) itemView.findViewById(R.id.tvid);
            post_title=(TextView) itemView.findViewById(R.id.tvTitle);
            post_image =(ImageView) itemView.findViewById(R.id.ivimgseo);
            post_path=(TextView) itemView.findViewById(R.id.tvpath);
            // The path is bound but never shown; sharing takes the path from the SeoList item
            // instead.
            post_path.setVisibility(View.GONE);
            post_day =(TextView) itemView.findViewById(R.id.tvDay);
            post_date=(TextView) itemView.findViewById(R.id.tvDate);
            post_time=(TextView) itemView.findViewById(R.id.tvTime);
            // Sets the adapter-wide share field; onBindViewHolder sets it again to the bound row's
            // button before adding its listener.
            share = (Button)itemView.findViewById(R.id.sharepost);

        }


    }

}
