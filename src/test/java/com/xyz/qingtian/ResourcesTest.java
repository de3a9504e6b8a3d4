/*
 * Checks resources against what the app code expects of them. The layout test reads
 * layout-views.txt and inflates each layout named there into a FrameLayout of 360x640 dp. It
 * checks that every listed view exists and is of the listed class. It also flags ids that a regex
 * scan of src/main/java finds with a click listener and that are shown yet have zero width or
 * height. Problems are collected and asserted at the end, so one run reports all of them. The
 * other tests compare numeric constant classes with R fields of the same name, and pin the
 * styleable indices.
 */
package com.xyz.qingtian;

import android.app.Activity;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.xmlpull.v1.XmlPullParser;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The resources the code names: every layout inflates with the views the code looks up in it, each
 * of the class the code casts it to (layout-views.txt: "layout id class", or a layout alone), and
 * the ids the code holds as numbers are the ids of the resources of those names. Inflated at 360x640
 * dp, no shown view of an id that the code sets a click listener on has a zero width or height.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ResourcesTest {

    /**
     * Namespace under which compiled layouts store android:id, read by layoutIds.
     */
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    @Test
    public void layoutsHoldTheViewsTheCodeLooksUp() throws Exception {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before create(), so the activity context that inflates every layout
        // resolves the app's theme attributes.
        controller.get().setTheme(R.style.AppTheme);
        Activity activity = controller.create().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        Map<String, List<String[]>> layouts = readLayoutViews();
        List<String> failures = new ArrayList<>();
        // The path is relative, so the test must run with the module directory as the working
        // directory; otherwise Files.walk throws.
        Set<String> clicked = clickedIds(new File("src/main/java"));
        List<String> tooSmall = new ArrayList<>();
        for (Map.Entry<String, List<String[]>> e : layouts.entrySet()) {
            int layout = activity.getResources().getIdentifier(e.getKey(), "layout", activity.getPackageName());
            // getIdentifier returns 0 for an unknown name, so a layout listed in the file but
            // missing from the resources is reported rather than inflated.
            if (layout == 0) {
                failures.add(e.getKey() + ": no such layout");
                continue;
            }
            FrameLayout root = new FrameLayout(activity);
            // An inflation error is recorded with its innermost cause, and the layout is skipped,
            // so one broken layout does not hide the others.
            try {
                inflater.inflate(layout, root, true);
            } catch (Throwable t) {
                failures.add(e.getKey() + ": " + rootCause(t));
                continue;
            }
            // EXACTLY specs force the root to 360x640 dp in pixels. For example, at density 1.5
            // the root is 540x960 px.
            root.measure(View.MeasureSpec.makeMeasureSpec(dp(activity, 360), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(dp(activity, 640), View.MeasureSpec.EXACTLY));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
            // Only ids named in this layout's own compiled XML are checked here, so each clicked
            // id is checked in the layouts that declare it.
            for (String name : layoutIds(activity.getResources(), layout)) {
                View view = clicked.contains(name) ? root.findViewById(
                        activity.getResources().getIdentifier(name, "id", activity.getPackageName())) : null;
                // Views that are GONE, or inside a GONE parent, are expected to have no size and
                // are not reported.
                if (view != null && shows(view, root) && (view.getWidth() == 0 || view.getHeight() == 0)) {
                    tooSmall.add(e.getKey() + ": " + name + " is " + view.getWidth() + "x" + view.getHeight() + " px");
                }
            }
            for (String[] v : e.getValue()) {
                int id = activity.getResources().getIdentifier(v[0], "id", activity.getPackageName());
                View view = root.findViewById(id);
                if (view == null) {
                    failures.add(e.getKey() + ": no view " + v[0]);
                } else if (!Class.forName(v[1]).isInstance(view)) {
                    failures.add(e.getKey() + ": " + v[0] + " is " + view.getClass().getName() + ", not " + v[1]);
                }
            }
        }
        assertTrue(failures.size() + " layout problems:\n" + String.join("\n", failures), failures.isEmpty());
        assertTrue(tooSmall.size() + " views with a click listener that a user cannot tap (360x640 dp):\n"
                + String.join("\n", tooSmall), tooSmall.isEmpty());
    }

    /**
     * The ids of the views the code sets a click listener on: findViewById(R.id.x).setOnClickListener,
     * or a name given findViewById(R.id.x) (in that file, or in one file only) and then .setOnClickListener.
     */
    private static Set<String> clickedIds(File sources) throws Exception {
        // Captures a name and an id from an assignment such as "btn = (Button)
        // view.findViewById(R.id.ok)", giving btn and ok. An optional simple cast and a dotted
        // receiver are allowed.
        Pattern assign = Pattern.compile("(\\w+)\\s*=\\s*(?:\\([\\w.<>]+\\)\\s*)?(?:[\\w.()]*\\.)?findViewById\\(\\s*R\\.id\\.(\\w+)\\s*\\)");
        // Matches a listener set straight on the lookup. The optional ")" also covers a cast form
        // such as "((View) findViewById(R.id.x)).setOnClickListener(".
        Pattern direct = Pattern.compile("findViewById\\(\\s*R\\.id\\.(\\w+)\\s*\\)\\s*\\)?\\s*\\.setOnClickListener\\(");
        // Any name followed by .setOnClickListener(; the name is resolved to ids through the
        // assignments found by the first pattern.
        Pattern click = Pattern.compile("(\\w+)\\s*\\.setOnClickListener\\(");
        List<String> files = new ArrayList<>();
        try (Stream<Path> paths = Files.walk(sources.toPath())) {
            for (Path p : (Iterable<Path>) paths.filter(f -> f.toString().endsWith(".java") || f.toString().endsWith(".kt"))::iterator) {
                files.add(new String(Files.readAllBytes(p), StandardCharsets.UTF_8));
            }
        }
        // all maps each assigned name to its ids across every file. names holds one such map per
        // file, at the same index as files.
        Map<String, Set<String>> all = new HashMap<>();
        List<Map<String, Set<String>>> names = new ArrayList<>();
        for (String f : files) {
            Map<String, Set<String>> here = new HashMap<>();
            for (Matcher m = assign.matcher(f); m.find(); ) {
                here.computeIfAbsent(m.group(1), k -> new TreeSet<>()).add(m.group(2));
                all.computeIfAbsent(m.group(1), k -> new TreeSet<>()).add(m.group(2));
            }
            names.add(here);
        }
        Set<String> out = new TreeSet<>();
        for (int i = 0; i < files.size(); i++) {
            for (Matcher m = direct.matcher(files.get(i)); m.find(); ) {
                out.add(m.group(1));
            }
            for (Matcher m = click.matcher(files.get(i)); m.find(); ) {
                // A name assigned in the same file contributes all of its ids there. A name
                // assigned only elsewhere counts only if it maps to exactly one id across all
                // files. For example, mBack assigned R.id.back in two files counts, but a name
                // assigned back in one file and close in another is skipped as ambiguous.
                Set<String> here = names.get(i).get(m.group(1));
                Set<String> anywhere = all.get(m.group(1));
                if (here != null) {
                    out.addAll(here);
                } else if (anywhere != null && anywhere.size() == 1) {
                    out.addAll(anywhere);
                }
            }
        }
        return out;
    }

    /** The ids a compiled layout gives its own views. */
    private static Set<String> layoutIds(Resources res, int layout) throws Exception {
        Set<String> out = new TreeSet<>();
        try (XmlResourceParser p = res.getLayout(layout)) {
            for (int ev = p.getEventType(); ev != XmlPullParser.END_DOCUMENT; ev = p.next()) {
                // getAttributeResourceValue returns the given default 0 for a tag without
                // android:id, and 0 is never added.
                int id = ev == XmlPullParser.START_TAG ? p.getAttributeResourceValue(ANDROID_NS, "id", 0) : 0;
                if (id != 0) {
                    out.add(res.getResourceEntryName(id));
                }
            }
        }
        return out;
    }

    /** Shown as far as its layout goes: neither it nor a parent up to the root is gone. */
    private static boolean shows(View view, View root) {
        // The walk stops at root, so the root and its parents are not examined. It also stops when
        // a view has no parent.
        for (View v = view; v != null && v != root; v = (View) v.getParent()) {
            if (v.getVisibility() == View.GONE) {
                return false;
            }
        }
        return true;
    }

    private static int dp(Activity activity, int dp) {
        // Converts dp to pixels by rounding, e.g. 640 dp at density 2.0 is 1280 px.
        return Math.round(dp * activity.getResources().getDisplayMetrics().density);
    }

    @Test
    public void numericIdsAreTheResourceIds() throws Exception {
        check(com.pelraria.app.ResourceIds.class, R.string.class);
        check(com.pelraria.app.ColorResources.class, R.color.class);
        check(com.pelraria.app.DrawableIds.class, R.drawable.class);
        check(app.resource.DrawableIds.class, R.drawable.class);
        check(app.ui.drawable.DrawableIds.class, R.drawable.class);
    }

    /** CircleProgress and FamilyHeadFrameView read their attributes by raw index. */
    @Test
    public void styleablesHoldTheAttributesAtTheIndicesTheCodeReads() {
        // These pin the indices that the two views pass when reading their TypedArray. If the
        // generated order changes, this test fails instead of the views reading a neighbouring
        // attribute.
        assertEquals(0, R.styleable.CircleProgress_progressForegroundColor);
        assertEquals(1, R.styleable.CircleProgress_progressBackgroundColor);
        assertEquals(2, R.styleable.CircleProgress_progressStrokeWidth);
        assertEquals(0, R.styleable.FamilyHeadFrameView_frameHeight);
        assertEquals(1, R.styleable.FamilyHeadFrameView_frameWidth);
        assertEquals(2, R.styleable.FamilyHeadFrameView_frameCornerSize);
        assertEquals(3, R.styleable.FamilyHeadFrameView_avatarHeight);
        assertEquals(4, R.styleable.FamilyHeadFrameView_avatarWidth);
    }

    private static void check(Class<?> numbers, Class<?> r) throws Exception {
        int checked = 0;
        for (Field f : numbers.getDeclaredFields()) {
            // Only static int fields are compared; other fields of the constant class are ignored.
            if (!Modifier.isStatic(f.getModifiers()) || f.getType() != int.class) {
                continue;
            }
            Field rf;
            try {
                // Names that R does not have are skipped, because a constant class may hold more
                // than resource ids.
                rf = r.getField(f.getName());
            } catch (NoSuchFieldException e) {
                continue;
            }
            assertEquals(numbers.getName() + "." + f.getName(), f.getInt(null), rf.getInt(null));
            checked++;
        }
        // At least one field must match by name, so a class whose names no longer match R fails
        // instead of passing with nothing checked.
        assertTrue(numbers.getName() + ": no name of it is a resource", checked > 0);
    }

    private static Map<String, List<String[]>> readLayoutViews() throws Exception {
        // LinkedHashMap keeps the file's order, so layouts are inflated and reported in the order
        // they are listed.
        Map<String, List<String[]>> out = new LinkedHashMap<>();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                ResourcesTest.class.getResourceAsStream("layout-views.txt"), StandardCharsets.UTF_8))) {
            for (String line = in.readLine(); line != null; line = in.readLine()) {
                // A blank line splits to a single empty token and is skipped. A line with one
                // token registers the layout for inflation only. A line with two tokens, or more
                // than three, also registers only the layout.
                String[] p = line.trim().split(" ");
                if (p[0].isEmpty()) {
                    continue;
                }
                List<String[]> views = out.computeIfAbsent(p[0], k -> new ArrayList<>());
                if (p.length == 3) {
                    views.add(new String[] {p[1], p[2]});
                }
            }
        }
        return out;
    }

    private static String rootCause(Throwable t) {
        Throwable c = t;
        // Follows getCause to the innermost throwable; the c != cause check guards against a
        // throwable that names itself as its cause.
        while (c.getCause() != null && c.getCause() != c) {
            c = c.getCause();
        }
        StackTraceElement[] s = c.getStackTrace();
        return c + (s.length > 0 ? " at " + s[0] : "");
    }
}
