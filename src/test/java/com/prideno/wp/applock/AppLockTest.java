/*
 * Robolectric tests that drive the lock app's screens end to end. Helpers start the launcher
 * activity, follow started intents into real activities, draw patterns from the same point centres
 * as LocusPassWordView, and tap views by their text. Every test reads and writes the
 * "applockmaster" preferences through spHelper, putting values before opening a screen to set its
 * preconditions. Assertions check stored keys, toasts, the next started activity or service, and
 * whether a screen finished.
 */
package com.prideno.wp.applock;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.prideno.wp.applock.lock.WatchDogService;
import com.prideno.wp.applock.util.SPHelper;

@RunWith(RobolectricTestRunner.class)
public class AppLockTest {

	/**
	 * Opened on the test application under the screens' own file name, so values put here are what
	 * the activities read, and what they store is read back here.
	 */
	private SPHelper spHelper = new SPHelper(RuntimeEnvironment.getApplication(), "applockmaster");

	/** Starts the app as Android's launcher does and returns the screen that it opens. */
	private Activity launch() throws Exception {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.prideno.wp.applock");
		// The launch entry is looked up from the manifest rather than named, so the test follows
		// whatever activity the app declares for launch; get(0) takes the first match.
		ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
		Activity welcome = Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), main).setup().get();
		// The launch activity routes and finishes inside onCreate, so it must already be finishing
		// after setup.
		assertTrue(welcome.isFinishing());
		Activity screen = next(welcome);
		System.out.println("launcher " + launcher.activityInfo.name + " opens " + screen.getClass().getSimpleName());
		return screen;
	}

	private Activity open(Class<? extends Activity> screen) {
		return Robolectric.buildActivity(screen).setup().get();
	}

	/** Opens the activity that the given one started last. */
	private Activity next(Activity from) throws Exception {
		// getNextStartedActivity removes the intent it returns, so a later call sees only later
		// starts.
		Intent i = shadowOf(from).getNextStartedActivity();
		assertNotNull("no screen opened", i);
		// The started intent is passed to the new activity so it sees the same extras.
		return Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i).setup().get();
	}

	private void assertOpens(Activity from, Class<?> screen) {
		Intent i = shadowOf(from).getNextStartedActivity();
		// A missing intent is compared as a null class name, so the assertion fails with a message
		// instead of throwing.
		assertEquals(screen.getName(), i == null ? null : i.getComponent().getClassName());
	}

	private void assertToast(String text) {
		assertEquals(text, ShadowToast.getTextOfLatestToast());
	}

	/** Clicks the views of the screen that show these texts, as a user taps them. */
	private void click(Activity a, String... texts) {
		for (String text : texts) {
			ArrayList<View> found = new ArrayList<View>();
			// findViewsWithText matches case-insensitive substrings, so the loop keeps only an
			// exact match, and the last one if several match.
			a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
			View clicked = null;
			for (View v : found) {
				if (((TextView) v).getText().toString().equals(text)) clicked = v;
			}
			assertNotNull(text, clicked);
			clicked.performClick();
		}
	}

	/** Draws a pattern over the points of the screen's pattern view, by their index 0-8. */
	private void draw(Activity a, int... points) {
		View v = a.findViewById(R.id.mLocusPassWordView);
		// Mirrors cell, pointX and pointY of LocusPassWordView so each touch lands on the centre
		// of the named point.
		float c = Math.min(v.getWidth(), v.getHeight()) / 3f;
		float x = 0, y = 0;
		// The first point is pressed with ACTION_DOWN, which clears the view's previous selection;
		// the rest are moves.
		int action = MotionEvent.ACTION_DOWN;
		for (int p : points) {
			x = (v.getWidth() - 3 * c) / 2 + c * (p % 3 + 0.5f);
			y = (v.getHeight() - 3 * c) / 2 + c * (p / 3 + 0.5f);
			v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
			action = MotionEvent.ACTION_MOVE;
		}
		// Lifting at the last point makes the view pass the finished pattern to its listener.
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
	}

	private void touch(View v) {
		// Sends only a down event at (1, 1), for views that act on the first touch.
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
	}

	private void answer(Activity a, String text) {
		((EditText) a.findViewById(R.id.edt_answer)).setText(text);
		a.findViewById(R.id.in_bottombar).performClick();
	}

	@Test
	public void newInstallSetsPatternThenAnswerThenOpensMain() throws Exception {
		Activity patternSet = launch();
		assertTrue(patternSet instanceof PatternSetActivity);
		// Three points are below the four-point minimum, so nothing is kept.
		draw(patternSet, 0, 1, 2);
		assertToast("密码过短！");
		draw(patternSet, 0, 1, 2, 5);
		// The second drawing differs in its last point, so the candidate is dropped and setup
		// starts over.
		draw(patternSet, 0, 1, 2, 4);
		assertToast("密码不一致");
		draw(patternSet, 0, 1, 2, 5);
		// After a mismatch the next drawing only becomes the new candidate, so nothing is saved
		// yet.
		assertNull(spHelper.getStringValue("patternPwd"));
		draw(patternSet, 0, 1, 2, 5);
		assertEquals("0125", spHelper.getStringValue("patternPwd"));
		assertTrue(patternSet.isFinishing());

		Activity questionSet = next(patternSet);
		assertTrue(questionSet instanceof QuestionSetActivity);
		answer(questionSet, "");
		assertToast("答案不能为空");
		// An empty answer is rejected before "ifSetPwd" changes, so first setup is still
		// unfinished.
		assertEquals(0, spHelper.getValue("ifSetPwd"));
		answer(questionSet, "blue");
		assertEquals("blue", spHelper.getStringValue("answer"));
		assertEquals(1, spHelper.getValue("ifSetPwd"));
		assertOpens(questionSet, MainActivity.class);
	}

	@Test
	public void launcherOpensTheLoginOfTheSavedLockType() throws Exception {
		spHelper.putValue("ifSetPwd", 1);
		// With "encryptionType" unset it reads as 0, which routes to the pattern login.
		assertTrue(launch() instanceof PatternLoginActivity);
		spHelper.putValue("encryptionType", 1);
		assertTrue(launch() instanceof TextPwdLoginActivity);
	}

	@Test
	public void patternLoginLetsTheSavedPatternIn() throws Exception {
		spHelper.putStringValue("patternPwd", "0125");
		Activity login = open(PatternLoginActivity.class);
		draw(login, 0, 1, 2, 4);
		assertToast("密码错误");
		assertFalse(login.isFinishing());
		// a point passed over again joins the pattern only once
		draw(login, 0, 1, 2, 1, 5);
		// The drawing therefore reads "0125", the saved pattern, and MainActivity is opened.
		assertOpens(login, MainActivity.class);
		assertTrue(login.isFinishing());
	}

	@Test
	public void textLoginChecksTheKeypadEntry() throws Exception {
		spHelper.putStringValue("textPwd", "123456");
		Activity login = open(TextPwdLoginActivity.class);
		TextView tv_pwd = login.findViewById(R.id.tv_pwd);
		click(login, "确定");
		assertToast("请输入密码");
		// The six digits make "123459", and "确定" then submits that wrong entry.
		click(login, "1", "2", "3", "4", "5", "9", "0", "确定");
		assertEquals("123459", tv_pwd.getText().toString());
		assertToast("密码错误");
		// "删除" removes only the last digit, so adding "6" gives the saved "123456".
		click(login, "删除", "6", "确定");
		assertOpens(login, MainActivity.class);
		assertTrue(login.isFinishing());
	}

	@Test
	public void forgottenPasswordIsResetWithTheAnswer() throws Exception {
		spHelper.putStringValue("answer", "blue");
		Activity login = open(TextPwdLoginActivity.class);
		login.findViewById(R.id.tv_findPwd).performClick();
		Activity find = next(login);
		answer(find, "");
		assertToast("答案不能为空");
		answer(find, "red");
		assertToast("答案错误");
		assertNull(shadowOf(find).getNextStartedActivity());
		answer(find, "blue");
		assertOpens(find, TextPwdModifyActivity.class);
		assertTrue(find.isFinishing());
	}

	@Test
	public void textPasswordIsSetTwiceAndRestartsTheWatchDog() throws Exception {
		// The service is created first so that WatchDogService.contextService is set and the
		// modify screen takes the stop-and-restart branch.
		ServiceController<WatchDogService> watchDog = Robolectric.buildService(WatchDogService.class).create();
		Activity modify = open(TextPwdModifyActivity.class);
		click(modify, "1", "2", "3", "确定");
		assertToast("密码过短！");
		click(modify, "4", "确定", "1", "2", "3", "5", "确定");
		assertToast("密码不一致");
		click(modify, "1", "2", "3", "5", "确定");
		assertNull(spHelper.getStringValue("textPwd"));
		click(modify, "1", "2", "3", "5", "确定");
		assertEquals("1235", spHelper.getStringValue("textPwd"));
		assertEquals(1, spHelper.getValue("encryptionType"));
		// stopSelf was called on the running instance, and a new start of the service was
		// requested.
		assertTrue(shadowOf(watchDog.get()).isStoppedBySelf());
		assertEquals(WatchDogService.class.getName(), shadowOf(modify).getNextStartedService().getComponent().getClassName());
		assertTrue(modify.isFinishing());
		// Destroying the service clears its static contextService so it does not leak into later
		// tests.
		watchDog.destroy();
	}

	@Test
	public void mainStartsTheWatchDogAndOpensSettings() throws Exception {
		Activity main = open(MainActivity.class);
		assertEquals(WatchDogService.class.getName(), shadowOf(main).getNextStartedService().getComponent().getClassName());
		click(main, "设置");
		assertOpens(main, SysSetActivity.class);
	}

	@Test
	public void settingsSwitchTheLockTypeAndOpenTheModifyScreens() throws Exception {
		Activity sysSet = open(SysSetActivity.class);
		ImageView iv_encryptionType = sysSet.findViewById(R.id.iv_encryptionType);
		assertEquals(R.drawable.loginmode_pattern, shadowOf(iv_encryptionType.getDrawable()).getCreatedFromResId());
		touch(iv_encryptionType);
		// With no text password saved, touching the switch opens TextPwdModifyActivity and leaves
		// the lock type unchanged.
		assertOpens(sysSet, TextPwdModifyActivity.class);
		assertEquals(0, spHelper.getValue("encryptionType"));

		spHelper.putStringValue("textPwd", "1234");
		touch(iv_encryptionType);
		assertEquals(1, spHelper.getValue("encryptionType"));
		assertEquals(R.drawable.loginmode_text, shadowOf(iv_encryptionType.getDrawable()).getCreatedFromResId());
		touch(iv_encryptionType);
		// Switching back needs a saved pattern, and since none is saved yet, pattern setup opens.
		assertOpens(sysSet, PatternSetActivity.class);

		spHelper.putStringValue("patternPwd", "0125");
		touch(iv_encryptionType);
		assertEquals(0, spHelper.getValue("encryptionType"));
		assertEquals(R.drawable.loginmode_pattern, shadowOf(iv_encryptionType.getDrawable()).getCreatedFromResId());

		click(sysSet, "修改图案密码");
		assertOpens(sysSet, PatternModifyActivity.class);
		click(sysSet, "修改文字密码");
		assertOpens(sysSet, TextPwdModifyActivity.class);
		click(sysSet, "修改安全问题");
		assertOpens(sysSet, QuestionModifyActivity.class);
	}

	@Test
	public void patternModifySavesAndClosesAfterSetup() throws Exception {
		// Setup is marked done, so after saving, the screen closes without opening
		// QuestionSetActivity.
		spHelper.putValue("ifSetPwd", 1);
		spHelper.putValue("encryptionType", 1);
		ServiceController<WatchDogService> watchDog = Robolectric.buildService(WatchDogService.class).create();
		Activity modify = open(PatternModifyActivity.class);
		draw(modify, 6, 7, 8, 5);
		draw(modify, 6, 7, 8, 5);
		assertEquals("6785", spHelper.getStringValue("patternPwd"));
		// Saving a pattern switches the lock type back to 0.
		assertEquals(0, spHelper.getValue("encryptionType"));
		assertTrue(shadowOf(watchDog.get()).isStoppedBySelf());
		assertNull(shadowOf(modify).getNextStartedActivity());
		assertTrue(modify.isFinishing());
		watchDog.destroy();
	}

	@Test
	public void questionModifySavesTheAnswerAndCloses() throws Exception {
		Activity modify = open(QuestionModifyActivity.class);
		answer(modify, "");
		assertToast("答案不能为空");
		assertFalse(modify.isFinishing());
		answer(modify, "green");
		assertEquals("green", spHelper.getStringValue("answer"));
		assertTrue(modify.isFinishing());
	}
}
