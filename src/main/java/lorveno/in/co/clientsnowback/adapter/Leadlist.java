/*
 * Plain holder for one enquiry's day, date, time, message, sender, mobile and email, which
 * leadadpt shows in a row.
 */
package lorveno.in.co.clientsnowback.adapter;

public class Leadlist {
    public String  post_day;
    public String post_date;
    public String post_time;
    public String post_msg;
    public String post_from;
    public String post_mobile;
    public String post_email;

}
