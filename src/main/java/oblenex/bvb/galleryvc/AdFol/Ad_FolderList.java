/*
 * Shows a list of BucketMod folders in a RecyclerView, with each row holding a Glide thumbnail,
 * the folder name and its file count. A tap on a row is passed to the OnFolderItemselect callback
 * with the row position and that BucketMod. The constructor keeps the caller's list reference, so
 * the caller owns the list and must notify the adapter after changing it.
 */
package oblenex.bvb.galleryvc.AdFol;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

import oblenex.bvb.galleryvc.InterfaceFol.OnFolderItemselect;
import oblenex.bvb.galleryvc.ModelFol.BucketMod;
import oblenex.bvb.galleryvc.MyUtils;
import oblenex.bvb.galleryvc.R;

public class Ad_FolderList extends RecyclerView.Adapter<Ad_FolderList.Holder> {

    Context cn;
    /**
     * The constructor replaces this empty list with the caller's list.
     */
    ArrayList<BucketMod> allfolder = new ArrayList<>();
    OnFolderItemselect onFolderItemselect;

    public Ad_FolderList(Context cn, ArrayList<BucketMod> allfolder, OnFolderItemselect onFolderItemselect) {
        this.cn = cn;
        this.allfolder = allfolder;
        this.onFolderItemselect = onFolderItemselect;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new Holder(LayoutInflater.from(cn).inflate(R.layout.ad_folder, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {

        // MyUtils.setLSquare is applied with 216 on every bind, so a recycled holder gets the same
        // sizing before its content changes.
        MyUtils.setLSquare(cn, holder.setthumb, 216);

        BucketMod bucketMod = allfolder.get(position);

        // The count is wrapped in parentheses, so a count of 12 shows as "(12)".
        holder.setvideosize.setText("(" + bucketMod.getCount() + ")");
        String foldername = bucketMod.getName();
        holder.setfoldername.setText(foldername);
        String path = bucketMod.getPath();
        // When the data comes from AsyncGetBucket, this path is the data path of the first
        // existing file found for the folder.
        Glide.with(cn).load(path).into(holder.setthumb);


        holder.laymain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // position is the value captured at bind time, and the item is read again from
                // allfolder when the click happens.
                onFolderItemselect.onMyClick(position, allfolder.get(position));
            }
        });

    }

    @Override
    public int getItemCount() {
        return allfolder.size();
    }

    /**
     * Looks up the row's views once per inflated layout, so each bind only fills them in.
     */
    public class Holder extends RecyclerView.ViewHolder {
        LinearLayout laymain;
        RoundedImageView setthumb;
        TextView setfoldername, setvideosize;

        public Holder(@NonNull View itemView) {
            super(itemView);
            laymain = itemView.findViewById(R.id.laymain);
            setfoldername = itemView.findViewById(R.id.setfoldername);
            setvideosize = itemView.findViewById(R.id.setvideosize);
            setthumb = itemView.findViewById(R.id.setthumb);
        }
    }

}
