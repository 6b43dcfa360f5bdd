/*
 * RecyclerView adapter that shows Facebook album photos held as JSON objects. Each row shows the
 * object's "picture" thumbnail. Tapping it picks the widest entry in the object's "images" array
 * and hands that entry's "source" URL to the crop screen, through a static flag, a shared static
 * field and an intent extra.
 */
package com.belbenor.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.belbenor.R;
import com.belbenor.activity.CropImageActivity1;
import com.belbenor.activity.FacebookAlbumPhotoActivity;
import com.belbenor.activity.ShareAdId;
import com.belbenor.common.Share;
import com.belbenor.widget.recycleview.CustomRecyclerViewAdapter;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FacebookAlbumPhotoAdapter extends CustomRecyclerViewAdapter {

    private static final String TAG = "FacebookAlbumPhotoAdapter";
    private Activity activity;
    private List<JSONObject> itemList;
    private int screenWidth;

    public FacebookAlbumPhotoAdapter(Activity activity, List<JSONObject> itemList) {
        this.activity = activity;
        this.itemList = itemList;

        // Reads the default display's size in pixels and keeps only its width.
        Display display = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenWidth = size.x;
    }

    /**
     * Caches the row's image view so binding does not search the layout again.
     */
    public class Holder extends CustomRecycleViewHolder {

        private SimpleDraweeView iv_album_img;

        public Holder(View view) {
            super(view);
            iv_album_img = view.findViewById(R.id.iv_album_img);
        }
    }

    private void redirectActivity(String selectedImage1)
    {
        // Raises the static flag and stores the URL in shared state before the intent is passed to
        // the interstitial loader. The +"" turns a null URL into the text "null".
        FacebookAlbumPhotoActivity.is_closed = true;
        Share.imageUrl= selectedImage1+"";
        Intent intent = new Intent(activity, CropImageActivity1.class);
        intent.putExtra("selected_image", selectedImage1+"");
        ShareAdId.loadFBInterstitial(activity,intent,false);
        // Asks for the slide animation right after the loader call.
        activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    /**
     * 获取条目总数
     */
    @Override
    public int getItemCount() {
        // A null list is shown as zero rows rather than throwing.
        return itemList != null ? itemList.size() : 0;
    }

    /**
     * Shows the photo's thumbnail and, on click, opens the widest available version of it
     * for cropping.
     *
     * @param holder   The holder to bind.
     * @param position The position of the photo in the list.
     */
    @Override
    public void onBindViewHolder(CustomRecycleViewHolder holder, int position) {
        try {
            final Holder viewHolder = (Holder) holder;
            // Stops this holder from being reused, so each position keeps its own row view.
            holder.setIsRecyclable(false);
            JSONObject object = itemList.get(position);
            final String picture = object.getString("picture");
            final String sourceUrl;
            JSONArray imageArray = object.getJSONArray("images");
            // flag holds the index of the widest image so far. For widths "130", "720" and "480",
            // maxWidth ends at 720 and flag at 1. Because the test is a strict greater-than, ties
            // keep the earlier entry. If every width is 0, index 0 is chosen.
            int flag = 0;
            int maxWidth = 0;
            for (int i = 0; i < imageArray.length(); i++) {
                JSONObject lowestImageObject = imageArray.getJSONObject(i);
                if (Integer.parseInt(lowestImageObject.getString("width")) > maxWidth) {
                    maxWidth = Integer.parseInt(lowestImageObject.getString("width"));
                    flag = i;
                }
            }
            // An empty "images" array makes this throw, so the row gets no listener and no image.
            JSONObject lastObject = imageArray.getJSONObject(flag);
            sourceUrl = lastObject.getString("source");
            viewHolder.iv_album_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        redirectActivity(sourceUrl);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Runs after the listener is set, so a parsing failure above leaves the row blank.
            viewHolder.iv_album_img.setImageURI(Uri.parse(picture));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inflates the album photo item layout and wraps it in a {@link Holder}.
     *
     * @param parent   The ViewGroup the new View will be attached to.
     * @param viewType The view type of the new View.
     * @return A new holder for an album photo item.
     */
    @Override
    public CustomRecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent without attaching it gives correct layout params, and the
        // RecyclerView attaches the view itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_facebook_album_photo, parent, false);
        return new Holder(view);
    }
}
