/*
 * Lists video file paths, with each row showing a Glide thumbnail, the file name and the file's
 * length on disk in binary units. Each row has three click targets. The row passes a File to
 * OnMyClick1, while share and delete both call OnMyClick2 with the raw path and an action code, 0
 * for share and 1 for delete. The adapter never changes allpath itself, so the callback owner must
 * update the list and notify the adapter after a delete.
 */
package oblenex.bvb.videoplayerhd;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;
import java.text.CharacterIterator;
import java.text.StringCharacterIterator;
import java.util.ArrayList;

import oblenex.bvb.galleryvc.MyUtils;
import oblenex.bvb.videoplayerhd.InterfaceFol.OBLENEX_OnMyCommonItem;

public class OBLENEX_Ad_VideoList extends RecyclerView.Adapter<OBLENEX_Ad_VideoList.Holder> {

    Context cn;
    ArrayList<String> allpath = new ArrayList<>();
    OBLENEX_OnMyCommonItem onMyCommonItem;

    public OBLENEX_Ad_VideoList(Context cn, ArrayList<String> allpath, OBLENEX_OnMyCommonItem onMyCommonItem) {
        this.cn = cn;
        this.allpath = allpath;
        this.onMyCommonItem = onMyCommonItem;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new Holder(LayoutInflater.from(cn).inflate(R.layout.oblenex_ad_video_list, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {

        // All three views are sized again on every bind, with 204 for the thumbnail and 90 for
        // each button.
        MyUtils.setLSquare(cn, holder.setimg, 204);
        MyUtils.setLSquare(cn, holder.btnshare, 90);
        MyUtils.setLSquare(cn, holder.btndelete, 90);

        // A File is built on each bind, and its length is read from disk on the main thread. A
        // missing file has length 0 and shows "0 B".
        File file = new File(allpath.get(position));
        Glide.with(cn).load(file.getAbsolutePath()).into(holder.setimg);
        // getName keeps only the last path segment, so ".../clip.mp4" shows "clip.mp4".
        holder.setname.setText(file.getName());
        String sizeByte = humanReadableByteCountBin(file.length());
        holder.setsize.setText(sizeByte);


        holder.laymain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The row click passes a new File, while the two buttons below pass the path
                // string.
                onMyCommonItem.OnMyClick1(position, new File(allpath.get(position)));
            }
        });
        holder.btnshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Action code 0 tells the shared OnMyClick2 handler to share this path.
                onMyCommonItem.OnMyClick2(0, allpath.get(position));

            }
        });
        holder.btndelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Action code 1 tells the handler to delete this path. The position was captured
                // at bind time, so the list must be kept in step with the adapter.
                onMyCommonItem.OnMyClick2(1, allpath.get(position));
            }
        });

    }

    @Override
    public int getItemCount() {
        return allpath.size();
    }

    /**
     * Same formatting as OBLENEX_Ad_VideoFolder. For example, 1536 bytes gives "1.5 KiB", and a
     * value of 1048525 or more moves up to MiB.
     */
    public static String humanReadableByteCountBin(long bytes) {
        long absB = bytes == Long.MIN_VALUE ? Long.MAX_VALUE : Math.abs(bytes);
        if (absB < 1024) {
            return bytes + " B";
        }
        long value = absB;
        CharacterIterator ci = new StringCharacterIterator("KMGTPE");
        // moves to the next unit once the value would round up to 1024.0
        for (int i = 40; i >= 0 && absB > 0xfffccccccccccccL >> i; i -= 10) {
            value >>= 10;
            ci.next();
        }
        value *= Long.signum(bytes);
        return String.format("%.1f %ciB", value / 1024.0, ci.current());
    }

    /**
     * Looks up the row's views once per inflated layout, including the share and delete buttons.
     */
    public class Holder extends RecyclerView.ViewHolder {
        LinearLayout laymain;
        ImageView btnshare, btndelete;
        RoundedImageView setimg;
        TextView setname, setsize;

        public Holder(@NonNull View itemView) {
            super(itemView);

            laymain = itemView.findViewById(R.id.laymain);
            setname = itemView.findViewById(R.id.setname);
            setsize = itemView.findViewById(R.id.setsize);
            setimg = itemView.findViewById(R.id.setimg);
            btnshare = itemView.findViewById(R.id.btnshare);
            btndelete = itemView.findViewById(R.id.btndelete);
        }
    }
}
