/*
 * Shows a fixed list of sixteen numbered questions with their answers. onCreateView builds three
 * parallel lists: number labels, question texts and answer texts. The inner adapter reads all
 * three at the same position to fill each row of the ListView. The row count comes from the
 * question list alone, so the three lists must keep the same length and order; a shorter label or
 * answer list makes getView throw IndexOutOfBoundsException for the last rows. The lists are
 * rebuilt each time the view is created, so they keep nothing between visits.
 */
package lorveno.in.co.clientsnowback.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import lorveno.in.co.clientsnowback.R;

import java.util.ArrayList;

public class Faq extends Fragment  {
    String q1;
    Button back;
    /**
     * Question texts; their size sets how many rows the adapter reports, so adding a question
     * needs a matching label and answer at the same index.
     */
    ArrayList<String> Strarrayname;
    /**
     * Answer texts, read at the same position as the question they answer.
     */
    ArrayList<String> Strarrayans;
    /**
     * Number labels shown beside each question, read by position like the other two lists.
     */
    ArrayList<String> starryid;
    Fragment fragment;

    /**
     * The framework recreates fragments through this no-argument constructor, for example after a
     * configuration change, so it must stay public and take no arguments.
     */
    public Faq() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The title is set here on every view creation, so it switches back to FAQ whenever this
        // view is built again, such as when the screen is returned to from the back stack.
        getActivity().setTitle("FAQ");
        // Inflate the layout for this fragment
        View view=  inflater.inflate(R.layout.fragment_faq, container, false);
        //***********array list for id********************
        starryid=new ArrayList<>();
        // Labels are plain strings that already include the trailing period, so position 0 shows
        // "1." and position 15 shows "16."; they are not computed from the position.
        starryid.add("1.");
        starryid.add("2.");
        starryid.add("3.");
        starryid.add("4.");
        starryid.add("5.");
        starryid.add("6.");
        starryid.add("7.");
        starryid.add("8.");
        starryid.add("9.");
        starryid.add("10.");
        starryid.add("11.");
        starryid.add("12.");
        starryid.add("13.");
        starryid.add("14.");
        starryid.add("15.");
        starryid.add("16.");
        //****************Array list for Question****************
        Strarrayname=new ArrayList<>();
        // Index i here pairs with index i in the label and answer lists; for example, index 2 is
        // shown as "3." with the third answer below it.
        Strarrayname.add("WHAT IS SEO?");
        Strarrayname.add("WHAT IS BRIGHTLEAD?");
        Strarrayname.add("HOW BRIGHTLEAD HELP SEO?");
        Strarrayname.add("HOW DOES A WEBSITE GET MORE CUSTOMERS FOR SMALL MEDIUM BUSINESSES?");
        Strarrayname.add("HOW CAN I ENGAGE THE CUSTOMERS?");
        Strarrayname.add("CAN THE POTENTIAL CUSTOMER CONTACT THE BUSINESS?");
        Strarrayname.add("WHY IS IT SO IMPORTANT TO UPDATE THE CONTENT ON THE BUSINESS WEBSITE?");
        Strarrayname.add("HCAN I SELL MY PRODUCT THROUGH A BRIGHTLEAD WEBSITE?");
        Strarrayname.add("WHAT IS THE DIFFERENCE BETWEEN ORGANIC VS. PAID (ADWORD OR PPC) RESULTS?");
        Strarrayname.add("I ALREADY DO PPC OR ADWORD, DO I NEED TO DO SEO? WHAT IS THE DIFFERENCE?");
        Strarrayname.add("SHOULD I OPTIMIZE MY DOMAIN NAME TO INCLUDE KEYWORDS?");
        Strarrayname.add("HOW LONG DOES IT TAKE TO SEE RESULTS FROM SEO?");
        Strarrayname.add("WHAT’S THE BEST POST LENGTH FOR SEO?");
        Strarrayname.add("EXPLAIN SEO VS. DIGITAL MARKETING?");
        Strarrayname.add("HOW EMAIL MARKETING CAN HELP SEO?");
        Strarrayname.add("HOW CAN SOCIAL MEDIA BE USED FOR SEO?");
        //*********************array for ans**********************************
        Strarrayans=new ArrayList<>();
        // Some answers contain \n, which the TextView shows as a line break inside the same row;
        // quotes inside the text are escaped with \" so they appear literally.
        Strarrayans.add("SEO stands for Search Engine Optimization. It is technique that helps your website rank higher in organic search results, making your website more visible to people who are looking for your brand, product, or service via search engines like Google, Bing, and Yahoo.");
        Strarrayans.add("Brightlead is a auto SEO platform that helps smaller and medium-sized businesses grow bigger by getting them online and getting discovered by potential customers around them. All without the need of any technical knowledge.");
        Strarrayans.add("Brightlead work in two parts: (1) it creates your business website with very easy steps. (2) After Add your Business related post every day; your post will be Promote on Search Engine like Google, Yahoo and Bing. All SEO Process will be done automatically and ensures that the search engine crawl your.");
        Strarrayans.add("The “brightlead” website is not a regular \"static\" website that isn't updated after creation. No. When you start updating your website regularly and relevantly (to your business), the Brightlead technology ensures that when your potential customers do a web-search around your business, your website comes up ahead of others. When you get discovered first, you have a lead over others in getting this potential customer. Be it through a phone call, a message or simply the customer walking into your business Place.");
        Strarrayans.add("Brightlead have a Subscription facility, which your customers can use. After subscription, every time the business updates the website, the update is delivered in an email to the customer.");
        Strarrayans.add("Yes! There are widgets on the website that are meant to increase customer engagement. The \"Send Quest\" widget allows the customers on the website to send a direct business enquiry to you. The enquiry is delivered to your email address, giving you the potential lead.");
        Strarrayans.add("Well for starters, a fresh website is one that customers trust. It shows the business is engaged online and that the information is fresh. And that's not all. Even search engines which crawl websites give sites which are updated regularly with relevant data more importance when it comes to search queries and results.");
        Strarrayans.add("Brightlead provide a product store feature, which promotes your product with prices. The Store allows for customers to show interest and contact the merchant in regards to a particular product - generating a hot lead.");
        Strarrayans.add("Organic Results are the results that appear in search engines, for free, based on an algorithm. Paid (Google Adword or PPC) search results appear at the top or bottom of a page.");
        Strarrayans.add("SEO is not only about optimizing your website and content to rank higher in organic search results for targeted keywords on the most impactful search engines; it is also about being an authority on the problem at hand and the solution you provide. The major search engines like Google, Yahoo, and Bing look at how people interact with your site, if they come back, and if other sites are linking to your website pages (along with a few hundred other factors). PPC (Pay per Click), on the other hand, is all about paying for advertising space for specific targeted keywords on search results pages. But make no mistake; there is a great deal of search engine optimization when creating a paid ad campaign.");
        Strarrayans.add("Your primary domain should not include a keyword just for the sake of keyword optimization -- that can actually hurt your SEO. If your company name happens to have a keyword, that is fine, but don not go Get what I mean?");
        Strarrayans.add("Weeks, months or sometimes years, It depends on what niche your website is in, what resources you are allocating for SEO and how good are the back links your are building. A large and solid website could see result in a couple of weeks while a new website might have to wait months. SEO is an ongoing process s and you are never “DONE”. Some keywords might even take a year or more while others may work after weeks or months.");
        Strarrayans.add("Numerous studies have shown that websites with long and relates content ranks higher in Google. Articles with more than 2000 words have higher chances to rank high. Your content must be well documented and offer value to your readers by answering their most important questions and offering useful tips.");
        Strarrayans.add("Search Engine Optimization is only one small part of digital marketing. SEO basically prepares your website in a manner that is friendly to search engine spiders or robots.\nDigital Marketing, on the other hand, provides solutions that help expose a website both online and through mobile technology. Digital marketing combines several marketing services including SEO, SEM, SMO, E-mail Marketing other services all geared to drive traffic and build Brand Awareness.\nDigital Marketing also includes services that are geared to get results in the form of either sales or leads. It also encompasses technical elements like website design and web development.");
        Strarrayans.add("Email Marketing and SEO work in conjunction to drive visitors to your website, ultimately converting the traffic from those visits into sales, regardless of the industry.");
        Strarrayans.add("Being active with social media now means getting ahead with SEO for tomorrow. SEO isn’t just about keyword research, optimizing page content, and building links anymore. You need to get social to achieve success. Online marketing initiatives are converging (especially search and social), and the more areas you can cover, the better results you’ll see in each. Google may say it doesn’t consider social data when ranking pages, but these tactics show how you can indirectly affect SEO through social media.\nStart by creating engaging content that meets your audience member’s niche needs. Then, work to populate their feeds with it. Expedite these processes by building relationships with users and influencers, delivering benefits such as more profile and website visits.");
        //finding listaview and set adapter
        myadpt adpt=new myadpt();
        // The ListView is looked up in the view just inflated, not through the activity, because
        // that view is not attached to the activity until onCreateView returns.
        ListView lv=(ListView)view.findViewById(R.id.lvdemo);
        // Setting the adapter makes the ListView call getCount and then getView for the rows that
        // fit on screen, so the lists above must already be filled at this point.
        lv.setAdapter(adpt);
        return view;
    }

    /**
     * Inner, non-static class, so it reads the fragment's three lists directly instead of holding
     * its own copies.
     */
    class myadpt extends BaseAdapter {
        /**
         * This initializer runs when the adapter is constructed, which happens inside onCreateView
         * while the fragment is attached, so getActivity() returns the host activity here.
         */
        LayoutInflater lif = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        public myadpt(){

        }

        @Override
        public int getCount() {
            // Sixteen with the current data, which limits the positions passed to getView to 0
            // through 15.
            return Strarrayname.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The ListView passes back a row that scrolled off screen as convertView, and a new
            // row is inflated only when none is available. Passing false keeps inflate from adding
            // the row to parent while still giving it the list's layout parameters.
            if(convertView==null){
                convertView=  lif.inflate( R.layout.faqraw,parent,false);
            }
            TextView tvid = (TextView) convertView.findViewById(R.id.idq);
            TextView tvque = (TextView) convertView.findViewById(R.id.tvque);
            TextView tvans = (TextView) convertView.findViewById(R.id.tvans);
            // All three views are set on every call, so a recycled row never keeps the text from
            // the position it showed before.
            tvid.setText(starryid.get(position));
            tvque.setText(Strarrayname.get(position));
            tvans.setText(Strarrayans.get(position));
            return convertView;

        }
    }
}
