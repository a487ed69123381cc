// Stand-in for BadgeView's Badge interface (q.rorbin.badgeview), which the app names by its
// shrunk name q.rorbin.badgeview.a_2; the library is not served on Maven Central. The members keep
// the short names the app calls (see each one's comment). Implemented by QBadgeView.
package q.rorbin.badgeview;

import android.view.View;

public interface a_2 {

    /** OnDragStateChangedListener (the stand-in badge cannot be dragged, so it is never called). */
    interface a_3 {
        void a(int dragState, a_2 badge, View targetView);
    }

    /** bindTarget: draws the badge over this view. */
    a_2 a(View target);

    /** setBadgeNumber: 0 hides the badge, a negative number shows a plain dot. */
    a_2 a(int number);

    int getBadgeNumber();

    /** setBadgeGravity (Gravity flags, e.g. TOP | END). */
    a_2 d(int gravity);

    /** setOnDragStateChangedListener. */
    a_2 a(a_3 listener);

    /** setGravityOffset: distance from the target's edges, in dp if isDpValue. */
    a_2 a(float offsetX, float offsetY, boolean isDpValue);

    /** setBadgeTextColor. */
    a_2 b(int color);

    /** setBadgeBackgroundColor. */
    a_2 c(int color);

    /** setExactMode: show the exact number instead of "99+". */
    a_2 b(boolean exact);

    /** hide (the animation flag is ignored). */
    void g(boolean animate);
}
