/*
 * Simple message carrying one integer code, built through obtain.
 */
package news.detail.message;

public class Action {
    public int what;
    public static Action obtain(int what) {
        Action action = new Action();
        action.what = what;
        return action;
    }

}
