/*
 * Plain holder for one post's fields, which myadpt binds to a list row and uses when the post is
 * shared.
 */
package lorveno.in.co.clientsnowback.adapter;

public class SeoList {

    public String post_day;
    public String post_date;
    public String post_title;
    public String post_time;
    public String post_path;
    public String post_image;
    public String tagone;
    public String post_id;






}
