// The start command's host (not part of the app): runs the app under Robolectric the way a device
// would start it. It starts the replacement shop server and points the app at it, launches the
// manifest's launcher activity, follows each screen the app opens (splash, then the welcome pages on
// a first launch, then the main tabs), prints what each shows and writes screenshots to target/.
// Its class name does not match the test pattern, so only the start command runs it:
//     mvn test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
// As the device, it grants the location permission the main screen asks for; the reported place is
// the location stand-in's setting (-Dtasteofhome.location=...), unset = no fix.
package shopserver;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    private static final int WIDTH = 480;
    private static final int HEIGHT = 800;
    private int shots;

    @Test
    public void start() throws Exception {
        ShopServer.shared().pointApp();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);

        // The launcher, as the device's home screen starts it.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launch == null) {
            throw new AssertionError("the manifest has no launcher activity");
        }
        Activity activity = open(launch);
        // Each screen is shown, then the next one it opens, until the main tabs.
        for (int step = 0; step < 5 && activity != null; step++) {
            if (show(activity)) {
                break;
            }
            activity = open(waitForNextScreen(activity));
        }
    }

    /** Starts the activity the intent names, as the system would. */
    private Activity open(Intent intent) throws Exception {
        if (intent == null) {
            return null;
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        settle(1500);
        return controller.get();
    }

    /**
     * Prints what the screen shows; on the welcome pages and the main tabs, each page/tab. True for
     * the main tabs, the end of the start.
     */
    private boolean show(Activity activity) throws Exception {
        String name = activity.getClass().getSimpleName();
        View root = activity.getWindow().getDecorView();
        FragmentTabHost tabs = find(root, FragmentTabHost.class);
        ViewPager pager = find(root, ViewPager.class);
        if (tabs != null) {
            placeTabIndicators(tabs);
            for (int i = 0; i < tabs.getTabWidget().getTabCount(); i++) {
                tabs.setCurrentTab(i);
                tabs.getTabWidget().setCurrentTab(i);
                settle(2500);
                print(name + " tab " + (i + 1) + " \"" + tabs.getCurrentTabTag() + "\"", root);
                shoot(root, name + "-tab" + (i + 1));
            }
            tabs.setCurrentTab(0);
            settle(500);
            return true;
        } else if (pager != null && pager.getAdapter() != null) {
            int count = pager.getAdapter().getCount();
            for (int i = 0; i < count; i++) {
                pager.setCurrentItem(i, false);
                settle(300);
                print(name + " page " + (i + 1) + "/" + count, root);
                shoot(root, name + "-page" + (i + 1));
            }
            // The last page's button leads on, as a user would tap it.
            View button = lastVisibleClickable(root);
            if (button != null) {
                System.out.println("[start]   tap \"" + textOf(button) + "\"");
                button.performClick();
            }
        } else {
            print(name, root);
            shoot(root, name);
        }
        return false;
    }

    /**
     * Robolectric's TabHost keeps the tab specs but adds each tab's indicator to the TabHost itself;
     * a device's TabHost puts it into the TabWidget, the tab bar. The host does that here so the
     * tab bar is printed and drawn as on a device.
     */
    private static void placeTabIndicators(FragmentTabHost tabs) {
        List<TabHost.TabSpec> specs = ReflectionHelpers.getField(Shadow.extract(tabs), "tabSpecs");
        for (TabHost.TabSpec spec : specs) {
            View indicator = ((ShadowTabHost.ShadowTabSpec) Shadow.extract(spec)).getIndicatorAsView();
            if (indicator != null && indicator.getParent() == tabs) {
                tabs.removeView(indicator);
                indicator.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
                tabs.getTabWidget().addView(indicator);
            }
        }
    }

    /** The screen the app starts next: polls the started-activities record while the app runs. */
    private Intent waitForNextScreen(Activity current) {
        long end = System.currentTimeMillis() + 8000;
        while (System.currentTimeMillis() < end) {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(current).getNextStartedActivity();
            }
            if (next != null && next.getComponent() != null) {
                return next;
            }
            settle(200);
        }
        System.out.println("[start] " + current.getClass().getSimpleName() + " stays open.");
        return null;
    }

    private static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        } while (System.currentTimeMillis() < end);
    }

    private void print(String title, View root) {
        layout(root);
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        StringBuilder line = new StringBuilder();
        for (String t : texts) {
            if (line.length() > 600) {
                line.append(" …");
                break;
            }
            line.append(line.length() == 0 ? "" : " | ").append(t);
        }
        System.out.println("[start] " + title + ": " + (line.length() == 0 ? "(pictures only)" : line));
    }

    private static void collectTexts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE || !view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            String text = textOf(view);
            if (!text.isEmpty()) {
                out.add(text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                // a pager shows its current page only
                if (group instanceof ViewPager && !onScreen(child)) {
                    continue;
                }
                collectTexts(child, out);
            }
        }
    }

    private static boolean onScreen(View child) {
        ViewGroup pager = (ViewGroup) child.getParent();
        int left = child.getLeft() - pager.getScrollX();
        return left >= 0 && left < Math.max(pager.getWidth(), 1);
    }

    private static String textOf(View view) {
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
        return text == null ? "" : text.toString().replaceAll("\\s+", " ").trim();
    }

    private static View lastVisibleClickable(View view) {
        View found = null;
        if (view.isShown() && view.isClickable() && view instanceof TextView && !textOf(view).isEmpty()) {
            found = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (group instanceof ViewPager && !onScreen(child)) {
                    continue;
                }
                View inner = lastVisibleClickable(child);
                if (inner != null) {
                    found = inner;
                }
            }
        }
        return found;
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return (T) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(WIDTH, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(HEIGHT, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, WIDTH, HEIGHT);
    }

    private void shoot(View root, String name) throws Exception {
        layout(root);
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        root.draw(new Canvas(bitmap));
        File dir = new File("target");
        dir.mkdirs();
        File file = new File(dir, String.format("start-%d-%s.png", ++shots, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start]   screenshot " + file.getPath());
    }
}
