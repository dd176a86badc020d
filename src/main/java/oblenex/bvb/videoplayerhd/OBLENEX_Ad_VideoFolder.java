/*
 * Shows folder rows with a Glide thumbnail from the BucketMod path, the folder name, its file
 * count and a size in binary units. A tap calls OBLENEX_OnMyCommonItem.OnMyClick1 with the
 * position and the BucketMod. OBLENEX_Ad_VideoList holds the same humanReadableByteCountBin, so a
 * change to the format must be made in both places.
 */
package oblenex.bvb.videoplayerhd;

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

import java.text.CharacterIterator;
import java.text.StringCharacterIterator;
import java.util.ArrayList;

import oblenex.bvb.galleryvc.ModelFol.BucketMod;
import oblenex.bvb.galleryvc.MyUtils;
import oblenex.bvb.videoplayerhd.InterfaceFol.OBLENEX_OnMyCommonItem;

public class OBLENEX_Ad_VideoFolder extends RecyclerView.Adapter<OBLENEX_Ad_VideoFolder.Holder> {

    Context cn;
    ArrayList<BucketMod> allbucket = new ArrayList<>();
    OBLENEX_OnMyCommonItem onMyCommonItem;

    public OBLENEX_Ad_VideoFolder(Context cn, ArrayList<BucketMod> allbucket, OBLENEX_OnMyCommonItem onMyCommonItem) {
        this.cn = cn;
        this.allbucket = allbucket;
        this.onMyCommonItem = onMyCommonItem;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new Holder(LayoutInflater.from(cn).inflate(R.layout.oblenex_ad_videofolder, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {

        MyUtils.setLSquare(cn, holder.setimg, 204);

        BucketMod bucketMod = allbucket.get(position);
        Glide.with(cn).load(bucketMod.getPath()).into(holder.setimg);
        holder.setname.setText(bucketMod.getName());
        // Joining with "" turns the count into a String, so setText takes it as text and not as a
        // resource id.
        holder.setcount.setText("" + bucketMod.getCount());
        // When the BucketMod comes from AsyncGetBucket, this is the size of the thumbnail file
        // only.
        String sizeByte = humanReadableByteCountBin(bucketMod.getSize());
        holder.setsize.setText(sizeByte);


        holder.laymain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onMyCommonItem.OnMyClick1(position, allbucket.get(position));
            }
        });

    }

    @Override
    public int getItemCount() {
        return allbucket.size();
    }

    /**
     * Formats a byte count with one decimal and a binary unit. Each loop step shifts the value
     * right by 10 bits and moves to the next letter of "KMGTPE", and the final value is divided by
     * 1024.0. Example: 1536 does not enter the loop, stays at K and gives "1.5 KiB". 1048576
     * enters once, becomes 1024 at M, and gives "1.0 MiB".
     */
    public static String humanReadableByteCountBin(long bytes) {
        // Math.abs(Long.MIN_VALUE) overflows and stays negative, so that one case is mapped to
        // Long.MAX_VALUE.
        long absB = bytes == Long.MIN_VALUE ? Long.MAX_VALUE : Math.abs(bytes);
        if (absB < 1024) {
            // Values under 1024 are shown as they are, sign included, so -500 gives "-500 B".
            return bytes + " B";
        }
        long value = absB;
        CharacterIterator ci = new StringCharacterIterator("KMGTPE");
        // moves to the next unit once the value would round up to 1024.0
        for (int i = 40; i >= 0 && absB > 0xfffccccccccccccL >> i; i -= 10) {
            value >>= 10;
            ci.next();
        }
        // Puts back the sign that was removed for the loop, so -2048 gives "-2.0 KiB".
        value *= Long.signum(bytes);
        // String.format uses the default locale, so the decimal separator can be a comma.
        return String.format("%.1f %ciB", value / 1024.0, ci.current());
    }

    public class Holder extends RecyclerView.ViewHolder {
        LinearLayout laymain;
        RoundedImageView setimg;
        TextView setcount, setname, setsize;

        public Holder(@NonNull View itemView) {
            super(itemView);

            laymain = itemView.findViewById(R.id.laymain);
            setname = itemView.findViewById(R.id.setname);
            setsize = itemView.findViewById(R.id.setsize);
            setcount = itemView.findViewById(R.id.setcount);
            setimg = itemView.findViewById(R.id.setimg);
        }
    }
}
