/* Stand-in for the q.rorbin BadgeView library (not served): a badge drawn over a target view. */
package q.rorbin.badgeview;

import android.view.View;

public interface Badge {
    /** -1 draws a plain dot, 0 hides the badge, a positive number is drawn in the badge. */
    Badge setBadgeNumber(int badgeNum);

    /** A Gravity combination such as Gravity.END | Gravity.TOP. */
    Badge setBadgeGravity(int gravity);

    Badge setBadgePadding(float padding, boolean isDpValue);

    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    Badge bindTarget(View targetView);

    void hide(boolean animate);
}
