/*
 * Row callback with two entries: OnMyClick1 for a row tap with its position, OnMyClick2 for an
 * action code.
 */
package oblenex.bvb.videoplayerhd.InterfaceFol;

public interface OBLENEX_OnMyCommonItem {
    void OnMyClick1(int position, Object object);

    void OnMyClick2(int action, Object object);
}
