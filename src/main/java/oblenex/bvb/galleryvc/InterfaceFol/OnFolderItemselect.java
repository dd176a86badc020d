/*
 * Callback for a tapped folder row, with its position and folder.
 */
package oblenex.bvb.galleryvc.InterfaceFol;

import oblenex.bvb.galleryvc.ModelFol.BucketMod;

public interface OnFolderItemselect {
    void onMyClick(int position, BucketMod bucketMod);
}
