/*
 * Robolectric tests that drive the app screen by screen: the launcher, the loader, the entry list,
 * the reader pager, its sliding menu, sharing and ad requests. Each step builds the next activity
 * from the intent the previous one started, so launch, load, list and reader must run in that
 * order. The loader's AsyncTask runs on a paused executor, so a test can check the loading dialog
 * before the content map exists. Tests share the application's content map, the reader's static
 * counters and the static list of recorded ad calls, and they reset or clear these where counts
 * matter.
 */
package com.renvenia.healthtips.mythsandtruth;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.ListFragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.widget.ShareIntents;
import com.startapp.android.publish.StartAppAd;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** One test a job of the app, each run from the launcher or from the screen that opens it. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

	/**
	 * The loaded content must hold exactly these four titles in this order, because indexes into
	 * this array serve as list rows and pager positions.
	 */
	static final String[] TITLES = { "Eight glasses of water a day", "Cold weather gives you a cold",
			"Sugar makes children hyperactive", "Carrots improve your eyesight" };

	/**
	 * Queues AsyncTask background work until runAll, so the loading dialog is still up when the
	 * first checks run.
	 */
	private final PausedExecutorService loader = new PausedExecutorService();
	private ADApplication app;

	@Before
	public void setUp() {
		// Must run before any activity starts, or the loader's task would go to the default
		// executor and never wait in this queue.
		ShadowPausedAsyncTask.overrideExecutor(loader);
		app = (ADApplication) RuntimeEnvironment.getApplication();
		// These statics outlive a single test, so each test starts them at zero; the
		// every-third-change ad checks count from there.
		ScreenSlideActivity.counter = 0;
		ScreenSlideActivity.menuCounter = 0;
	}

	/** Starts the launcher as the host does; the loader stays queued. */
	private Activity launch() throws Exception {
		// Resolves the launcher from the manifest rather than naming MainActivity, so the test
		// also checks which activity the package launches.
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(launcher, intent).setup().get();
	}

	/** Runs the queued loader; returns the intent it starts. */
	private Intent load(Activity main) {
		// Runs the background work on the test thread; idling the main looper then delivers the
		// task's result step, which dismisses the dialog and starts the list.
		loader.runAll();
		shadowOf(getMainLooper()).idle();
		return shadowOf(main).getNextStartedActivity();
	}

	/**
	 * The list is built from the loader's intent, so it gets the real totalpage extra.
	 */
	private MainListActivity list() throws Exception {
		return Robolectric.buildActivity(MainListActivity.class, load(launch())).setup().get();
	}

	private ActivityController<ScreenSlideActivity> reader(int row) throws Exception {
		MainListActivity list = list();
		((ListView) list.findViewById(R.id.listView)).performItemClick(null, row, row);
		ActivityController<ScreenSlideActivity> reader = Robolectric.buildActivity(ScreenSlideActivity.class,
				shadowOf(list).getNextStartedActivity()).setup();
		// Clears the list's own showAd and loadAd, so ad counts in reader tests see only calls
		// made after the reader opened.
		StartAppAd.calls.clear();
		return reader;
	}

	private static ViewPager pager(Activity reader) {
		return (ViewPager) reader.findViewById(R.id.pager);
	}

	private static View page(Activity reader) {
		ViewPager pager = pager(reader);
		// Asks the adapter for the fragment at the current position; its view is the page on
		// screen.
		return ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/** A drag to the right across the middle of the reader, where the pager also takes drags. */
	private static void dragAcross(ScreenSlideActivity reader) {
		// Events go to the sliding menu first, so its intercept logic decides before the pager
		// does.
		View view = reader.getSlidingMenu();
		float y = view.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
		// Positions are fractions of the width: on a 480 px view x runs 192, 288, 456, 456, a 264
		// px rightward drag that begins past a 48 dp margin (72 px at density 1.5).
		float[] xs = { 0.4f, 0.6f, 0.95f, 0.95f };
		for (int i = 0; i < actions.length; i++)
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, actions[i], xs[i] * view.getWidth(), y, 0));
	}

	@Test
	public void startShowsLoadingThenHandsEntriesInFileOrderToTheList() throws Exception {
		Activity main = launch();
		assertTrue(main instanceof MainActivity);
		// The task shows this dialog before its background work, which is still queued here.
		ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Loading...", shadowOf(dialog).getMessage().toString());

		Intent next = load(main);
		assertFalse(dialog.isShowing());
		// Compares key order, so the stored map must keep the file's order.
		assertEquals(Arrays.asList(TITLES), Arrays.asList(app.getContentMap().keySet().toArray()));
		assertEquals(MainListActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(TITLES.length, next.getIntExtra("totalpage", 0));
	}

	@Test
	public void listShowsEveryTitleInOrderAndOpensTheTappedRow() throws Exception {
		MainListActivity list = list();
		ListView listView = (ListView) list.findViewById(R.id.listView);
		assertEquals(TITLES.length, listView.getCount());
		for (int i = 0; i < TITLES.length; i++)
			assertEquals(TITLES[i], text(listView.getAdapter().getView(i, null, listView), R.id.title));

		// Tapping row 2 must produce contentposition 2.
		listView.performItemClick(null, 2, 2);
		Intent next = shadowOf(list).getNextStartedActivity();
		assertEquals(ScreenSlideActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(2, next.getIntExtra("contentposition", -1));
		assertEquals(TITLES.length, next.getIntExtra("totalpage", 0));
	}

	@Test
	public void readerOpensOnTheTappedEntryWithItsTitleImageAndContent() throws Exception {
		ScreenSlideActivity reader = reader(2).get();
		View page = page(reader);
		assertEquals(2, pager(reader).getCurrentItem());
		assertEquals(TITLES[2], text(page, R.id.title));
		assertEquals(app.getContentMap().get(TITLES[2]).content, text(page, R.id.content));
		assertTrue(((ImageView) page.findViewById(R.id.imageView)).getDrawable() != null);
		// Twenty scaled pixels: at a scaledDensity of 1.5 the size is 30 px, checked within 0.01.
		assertEquals(Color.WHITE, reader.mAppName.getCurrentTextColor());
		assertEquals(20 * reader.getResources().getDisplayMetrics().scaledDensity, reader.mAppName.getTextSize(), 0.01);
		// Off page 0 only the edge opens the menu.
		dragAcross(reader);
		assertFalse(reader.getSlidingMenu().isMenuShowing());
	}

	@Test
	public void screensRestoredWithoutTheLoaderLoadAgainFromTheLauncher() throws Exception {
		MainListActivity list = list();
		ActivityController<ScreenSlideActivity> reader = reader(2);
		Bundle state = new Bundle();
		// State is saved before the map is cleared, as it would be before the process ends.
		reader.saveInstanceState(state);
		// A null map matches an application rebuilt without the loader having run.
		app.setContentMap(null);
		Activity[] restored = { Robolectric.buildActivity(MainListActivity.class, list.getIntent()).create().get(),
				Robolectric.buildActivity(ScreenSlideActivity.class, reader.get().getIntent()).create(state).get() };
		for (Activity screen : restored) {
			// Each screen finishes and starts the launcher, so the content loads again before any
			// screen reads it.
			assertTrue(screen.isFinishing());
			assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void unknownIconLeavesTheLayoutImage() throws Exception {
		Data data = new Data();
		data.name = "No picture";
		data.image = "no_such_drawable";
		data.content = "Text only.";
		Map<String, Data> map = new LinkedHashMap<String, Data>();
		map.put(data.name, data);
		app.setContentMap(map);
		// Without contentposition the reader opens on page 0.
		Intent intent = new Intent(app, ScreenSlideActivity.class).putExtra("totalpage", 1);
		View page = page(Robolectric.buildActivity(ScreenSlideActivity.class, intent).setup().get());
		assertEquals("Text only.", text(page, R.id.content));
		assertNull(((ImageView) page.findViewById(R.id.imageView)).getDrawable());
	}

	@Test
	public void pagingShowsEveryEntryUpToTheLastAndEveryThirdChangeAsksForAnAd() throws Exception {
		ScreenSlideActivity reader = reader(0).get();
		ViewPager pager = pager(reader);
		for (int i = 1; i <= TITLES.length; i++) {
			pager.setCurrentItem(i);
			assertEquals(TITLES[Math.min(i, TITLES.length - 1)], text(page(reader), R.id.title));
			// Pages 1, 2 and 3 are three changes, which bring one ad; the fourth call asks for
			// page 4, which ViewPager clamps to the last page 3, and the count stays at one.
			assertEquals(i < 3 ? 0 : 1, Collections.frequency(StartAppAd.calls, "showAd"));
		}
		// The pager never moves past the last entry.
		assertEquals(TITLES.length - 1, pager.getCurrentItem());
	}

	@Test
	public void menuOpensFromHomeListsTitlesAndMovesThePagerAlsoAfterRecreation() throws Exception {
		ActivityController<ScreenSlideActivity> controller = reader(0);
		// Row 3 is tapped first; after recreate, row 2 is tapped in a menu fragment rebuilt with
		// its no-argument constructor, which must fetch the map, pager and menu from the activity.
		for (int row = 3; row >= 2; row--) {
			ScreenSlideActivity reader = controller.get();
			View menuFrame = reader.findViewById(R.id.menu_frame);
			// The menu view starts invisible, so the frame only shows once the menu slides open.
			assertFalse(menuFrame.isShown());
			shadowOf(reader).clickMenuItem(android.R.id.home);
			assertTrue(menuFrame.isShown());

			ListFragment menu = (ListFragment) reader.getSupportFragmentManager().findFragmentById(R.id.menu_frame);
			ListView menuList = menu.getListView();
			assertEquals(TITLES.length, menuList.getCount());
			assertEquals(TITLES[row], text(menuList.getAdapter().getView(row, null, menuList), R.id.title));
			menuList.performItemClick(null, row, row);
			assertEquals(row, pager(reader).getCurrentItem());
			assertFalse(menuFrame.isShown());
			controller.recreate();
		}
	}

	@Test
	public void shareSendsTheEntryOnScreenAfterASwipe() throws Exception {
		ScreenSlideActivity reader = reader(0).get();
		pager(reader).setCurrentItem(1);
		// Reads the intent last handed to the share provider, which must follow the page the pager
		// moved to.
		Intent share = ShareIntents.last(reader);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertEquals(TITLES[1], share.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(app.getContentMap().get(TITLES[1]).content, share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void adsOnListOpenBackAndEveryThirdOptionAndBackCloses() throws Exception {
		StartAppAd.calls.clear();
		MainListActivity list = list();
		// Opening the list records showAd then loadAd, in that order, and nothing else.
		assertEquals(Arrays.asList("showAd", "loadAd"), StartAppAd.calls);
		list.onBackPressed();
		assertTrue(list.isFinishing());
		// Back is the third call recorded.
		assertEquals("onBackPressed", StartAppAd.calls.get(2));
		// Back from the list ends the app: the launcher leaves no screen behind.
		ActivityInfo launcher = app.getPackageManager().getActivityInfo(new ComponentName(app, MainActivity.class), 0);
		assertTrue((launcher.flags & ActivityInfo.FLAG_NO_HISTORY) != 0);

		ScreenSlideActivity reader = reader(0).get();
		// Three home taps bring one showAd, on the third.
		for (int i = 1; i <= 3; i++) {
			shadowOf(reader).clickMenuItem(android.R.id.home);
			assertEquals(i < 3 ? 0 : 1, Collections.frequency(StartAppAd.calls, "showAd"));
		}
		reader.onBackPressed();
		assertTrue(reader.isFinishing());
		// Back from the reader also passes through the ad service before finishing.
		assertTrue(StartAppAd.calls.contains("onBackPressed"));
	}

}
