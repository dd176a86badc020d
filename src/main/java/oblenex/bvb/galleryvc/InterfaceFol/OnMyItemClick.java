/*
 * Callback for a tapped file tile, with its position and path.
 */
package oblenex.bvb.galleryvc.InterfaceFol;

public interface OnMyItemClick {
    void OnMyClick(int position, String path);
}
