/*
 * Shows media file paths as thumbnails and marks a path as chosen when it is in
 * NexonGallery.allselectedpath, a static collection shared with other code. A click passes the
 * position and path to OnMyItemClick, and the adapter does not change the selection itself. The
 * check mark therefore only changes when the row is bound again after allselectedpath changes.
 */
package oblenex.bvb.galleryvc.AdFol;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import oblenex.bvb.galleryvc.ActivityFol.NexonGallery;
import oblenex.bvb.galleryvc.InterfaceFol.OnMyItemClick;
import oblenex.bvb.galleryvc.MyUtils;
import oblenex.bvb.galleryvc.R;

public class Ad_Videplist extends RecyclerView.Adapter<Ad_Videplist.Holder> {

    Context cn;
    ArrayList<String> allvideo = new ArrayList<>();
    OnMyItemClick onMyItemClick;

    public Ad_Videplist(Context cn, ArrayList<String> allvideo, OnMyItemClick onMyItemClick) {
        this.cn = cn;
        this.allvideo = allvideo;
        this.onMyItemClick = onMyItemClick;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new Holder(LayoutInflater.from(cn).inflate(R.layout.ad_videolist, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, final int position) {

        resize(holder);

        String path = allvideo.get(position);
        Glide.with(cn).load(path).into(holder.setthumb);
        // Both branches set the image so a recycled holder cannot keep the check mark from an
        // earlier row. Resource 0 clears the image.
        if (NexonGallery.allselectedpath.contains(path)) {
            holder.setcheckuncheck.setImageResource(R.drawable.select_image);
        } else {
            holder.setcheckuncheck.setImageResource(0);
        }

        holder.laymain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The path is read again from allvideo at click time, using the position captured
                // when the row was bound.
                onMyItemClick.OnMyClick(position, allvideo.get(position));
            }
        });
    }

    /**
     * Applies setLSquare with 288 to the whole row layout, not to the thumbnail alone.
     */
    void resize(Holder holder) {

        MyUtils.setLSquare(cn, holder.laymain, 288);
    }

    @Override
    public int getItemCount() {
        return allvideo.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        LinearLayout laymain;
        ImageView setthumb;

        ImageView setcheckuncheck;

        public Holder(@NonNull View itemView) {
            super(itemView);
            laymain = itemView.findViewById(R.id.laymain);
            setthumb = itemView.findViewById(R.id.setthumb);
            setcheckuncheck = itemView.findViewById(R.id.setcheckuncheck);
        }
    }
}
