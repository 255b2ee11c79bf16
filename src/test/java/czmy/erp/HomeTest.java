/*
 * Robolectric tests of home-screen jobs against the stub server's seeded data. Each test logs in
 * through AppTest.login, then drives views and checks started intents, on-screen text, toasts or
 * the stub's data. Some tests change stub rows with addProperty, before or during the run, to
 * steer what the server returns next.
 */
package czmy.erp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonElement;

import czmy.erp.engine.tools.AbsFileTools;
import czmy.erp.main.service.UpdateService;
import czmy.erp.main.ui.activity.HomeActivity;
import czmy.erp.main.ui.activity.scan.WarehouseSearchActivity;
import czmy.erp.main.ui.activity.task.JianInfoActivity;
import czmy.erp.main.ui.calendar.DayPickerView;
import czmy.erp.main.ui.calendar.SimpleMonthAdapter;
import czmy.erp.main.utils.UserTools;
import czmy.erp.main.ui.activity.task.PanInfoActivity;
import czmy.erp.main.ui.activity.task.RuInfoActivity;
import czmy.erp.main.ui.activity.task.ShouInfoActivity;
import czmy.erp.main.ui.activity.task.YiInfoActivity;
import czmy.erp.stub.ErpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home screen jobs, from the app's start. */
public class HomeTest extends AppTest {

    @Test
    public void openTasksShowRefreshAndOpenTheScreenOfTheirType() throws Exception {
        // Home opens on the open-task tab, page 0, whose list the seed fills with seven tasks.
        Activity home = login("zhangsan", "123456");
        RecyclerView list = list(home, 0);
        waitUntil(() -> list.getAdapter().getItemCount() == 7);
        assertTrue(screenText(list).startsWith("收\nSH20240310002\n苏州日化\n收货仓库:一号仓\n2024-03-10"));
        // Parallel to ids: the list shows t7 first and t1 last, and each row opens the screen for
        // its task type.
        Class<?>[] screens = {ShouInfoActivity.class, JianInfoActivity.class, JianInfoActivity.class, PanInfoActivity.class,
                YiInfoActivity.class, RuInfoActivity.class, ShouInfoActivity.class};
        String[] ids = {"t7", "t6", "t5", "t4", "t3", "t2", "t1"};
        for (int i = 0; i < ids.length; i++) {
            int at = i;
            // RecyclerView binds only rows near the visible area, so the row is scrolled in and
            // the test waits for its holder before tapping it.
            list.scrollToPosition(at);
            waitUntil(() -> list.findViewHolderForAdapterPosition(at) != null);
            list.findViewHolderForAdapterPosition(at).itemView.performClick();
            // Each check takes the next started intent, so the seven taps must start exactly seven
            // screens in this order.
            assertStarted(screens[i], ids[i]);
        }
        // Marking t7 done in the stub makes the next fetch leave it out: 7 rows become 6, and
        // JH20240306002 moves to the top.
        task("t7").addProperty("Done", true);
        list.scrollToPosition(0);
        // Pull-to-refresh needs the list at its top, and the drag goes to the list's parent, 300
        // px downward.
        waitUntil(() -> !list.canScrollVertically(-1));
        pull((View) list.getParent(), 300);
        waitUntil(() -> list.getAdapter().getItemCount() == 6);
        assertTrue(screenText(list).startsWith("拣\nJH20240306002"));
        close(home); // the user leaves at once, before the spinner's end
        // Runs the callbacks the destroyed screen had already posted; the test fails if any of
        // them throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void completedTabShowsTenAndLoadsMoreAtTheEnd() throws Exception {
        Activity home = login("zhangsan", "123456");
        ((TabLayout) home.findViewById(R.id.tablayout_home)).getTabAt(1).select();
        RecyclerView list = list(home, 1);
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        assertTrue(screenText(list).startsWith("入\nRK20240223012"));
        // scrolling the list up collapses the bar, which turns pull-up into load more
        ((AppBarLayout) home.findViewById(R.id.appbarlayout)).setExpanded(false, false);
        // Scrolling to the last row and pulling up by 300 px asks for the next page; the stub
        // holds two more rows, so 10 becomes 12.
        list.scrollToPosition(9);
        waitUntil(() -> !list.canScrollVertically(1));
        pull((View) list.getParent(), -300);
        waitUntil(() -> list.getAdapter().getItemCount() == 12);
        list.scrollToPosition(11);
        waitUntil(() -> list.findViewHolderForAdapterPosition(11) != null);
        // An exact match, including the space after the date.
        assertEquals("收\nSH20240201001\n上海宏达贸易\n收货仓库:一号仓\n2024-02-01 \n", screenText(list.findViewHolderForAdapterPosition(11).itemView));
    }

    @Test
    public void filterByTypeSortAndCalendarRangeRefreshesTheVisibleList() throws Exception {
        Calendar now = Calendar.getInstance();
        // Calendar months are zero-based, hence the +1; in March 2024 this gives "2024-03-".
        String month = String.format(Locale.ROOT, "%d-%02d-", now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1);
        // Dates t5, t6 and t2 into this month on days 10, 12 and 11, inside the range 5 to 15
        // picked below.
        task("t5").addProperty("DanTime", month + "10 08:00:00");
        task("t6").addProperty("DanTime", month + "12 08:00:00");
        task("t2").addProperty("DanTime", month + "11 08:00:00");
        Activity home = login("zhangsan", "123456");
        RecyclerView list = list(home, 0);
        waitUntil(() -> list.getAdapter().getItemCount() == 7);
        home.findViewById(R.id.iv_home_shai).performClick();
        Dialog filter = ShadowDialog.getLatestDialog();
        // Type, ascending date sort, then the date range. t2 lies in the range but is of another
        // type, so only t5 (day 10) and t6 (day 12) remain, in that order.
        filter.findViewById(R.id.task_jian_btn).performClick();
        filter.findViewById(R.id.task_sortby_dateup).performClick();
        filter.findViewById(R.id.date_time_layout).performClick();
        Dialog dates = ShadowDialog.getLatestDialog();
        DayPickerView picker = dates.findViewById(R.id.pickerView);
        // The picker lists many months; this is the adapter position of the current one.
        int position = ((SimpleMonthAdapter) picker.getAdapter()).getPosition(now.get(Calendar.YEAR), now.get(Calendar.MONTH));
        waitUntil(() -> picker.findViewHolderForAdapterPosition(position) != null);
        View monthView = picker.findViewHolderForAdapterPosition(position).itemView;
        // Two taps on the same month give the range start and end: day 5 and day 15.
        tapDay(monthView, 5);
        tapDay(monthView, 15);
        View sure = dates.findViewById(R.id.sure); // 确定 shows whole on the screen, below the calendar
        Rect shown = new Rect();
        assertTrue(sure.getGlobalVisibleRect(shown) && shown.height() == sure.getHeight() && sure.getHeight() >= sure.getMinimumHeight());
        sure.performClick();
        // The start label reads month, day and year, such as "03月05号\n2024" for March 5 2024.
        assertEquals(String.format(Locale.ROOT, "%02d月05号\n%d", now.get(Calendar.MONTH) + 1, now.get(Calendar.YEAR)),
                ((TextView) filter.findViewById(R.id.start_date_tv)).getText().toString());
        filter.findViewById(R.id.task_filter_acheve_btn).performClick();
        // Applying the filter refetches the visible list, which shrinks from 7 rows to 2.
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertTrue(screenText(list).matches("(?s)拣\nJH20240305001\n.*拣\nJH20240306002\n.*"));
    }

    @Test
    public void orderSearchTypedOrScannedOpensItsTaskAlsoAfterTheWarehouseScreen() throws Exception {
        Activity home = login("zhangsan", "123456");
        String[] orders = {"JH20240305001", "PD20240304001", "SH20240301001", "RK20240302001", "YK20240303001"};
        Class<?>[] screens = {JianInfoActivity.class, PanInfoActivity.class, ShouInfoActivity.class, RuInfoActivity.class, YiInfoActivity.class};
        String[] ids = {"t5", "t4", "t1", "t2", "t3"};
        for (int i = 0; i < orders.length; i++) {
            // Each order prefix opens the screen of its own type with its task id.
            type(home, R.id.order_search_et, orders[i]);
            home.findViewById(R.id.order_search_icon_iv).performClick();
            // The lookup goes through the server, so the test waits for an intent before consuming
            // it.
            awaitStarted(screens[i], ids[i]);
        }
        scan("JH20240306002");
        awaitStarted(JianInfoActivity.class, "t6");
        // the warehouse search screen takes the scanner while it is open and gives it back when it closes
        home.findViewById(R.id.iv_home_warehouse).performClick();
        // The warehouse screen is built from the intent home started, then closed and destroyed,
        // so the scanner goes back to home.
        ActivityController<WarehouseSearchActivity> warehouse = Robolectric.buildActivity(WarehouseSearchActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        warehouse.get().findViewById(R.id.title_back_iv).performClick();
        warehouse.pause().stop().destroy();
        scan("PD20240304001");
        awaitStarted(PanInfoActivity.class, "t4");
        // This prefix is refused with only a looper idle, no wait on the network.
        scan("CK20240306001");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("单号格式不正确", ShadowToast.getTextOfLatestToast());
        // A well-formed number missing from the stub data gets the not-found toast once the server
        // answers.
        type(home, R.id.order_search_et, "JH20991231999");
        home.findViewById(R.id.order_search_icon_iv).performClick();
        waitUntil(() -> "未找到单据 JH20991231999".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void startUpStoresProfileAndPermissionsAndOffersTheUpdate() throws Exception {
        Activity home = login("zhangsan", "123456");
        // Waits until the user id and both stock-move permission flags are saved.
        waitUntil(() -> "u1".equals(UserTools.getUserInfo(home).getId()) && SPUtils.getInstance().getBoolean("STOCKMOVE_CREATE")
                && SPUtils.getInstance().getBoolean("STOCKMOVE_COMPLETE"));
        Intent[] update = new Intent[1];
        // Skips any started service other than UpdateService.
        waitUntil(() -> (update[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null
                && update[0].getComponent().getClassName().equals(UpdateService.class.getName()));
        // Robolectric does not run started services by itself, so the test creates the service and
        // calls onStartCommand.
        Robolectric.buildService(UpdateService.class, update[0]).create().startCommand(0, 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.update).performClick();
        Intent[] install = new Intent[1];
        // The update tap leads, once the download finishes, to an install intent for the APK saved
        // in the download folder.
        waitUntil(() -> (install[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        File apk = new File(AbsFileTools.getFileDownloadDir(home), "Meiku.apk");
        assertTrue(apk.length() > 0);
    }

    @Test
    public void homeReportsAFailedVersionCheckWhenTheServerIsGone() throws Exception {
        Activity home = login("zhangsan", "123456");
        // Stopping the stub first makes the new home's version check fail; the test then waits for
        // the error in the versionUpdate log.
        ErpServer.stop();
        launch(new Intent(home, HomeActivity.class));
        waitUntil(() -> ShadowLog.getLogsForTag("versionUpdate").stream().anyMatch(log -> log.msg.contains("Error")));
    }

    @Test
    public void stockWarningDotFollowsTheUnreadCount() throws Exception {
        Activity home = login("zhangsan", "123456");
        View dot = home.findViewById(R.id.iv_home_warewarning_dot), normal = home.findViewById(R.id.iv_home_warewarning_normal);
        waitUntil(() -> dot.getVisibility() == View.VISIBLE && normal.getVisibility() == View.GONE);
        for (JsonElement warning : ErpServer.data().getAsJsonArray("Warnings")) {
            warning.getAsJsonObject().addProperty("Read", true);
        }
        // Advances the main looper's clock two minutes, letting work delayed on it run; the wait
        // then lets the next answer arrive.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        waitUntil(() -> dot.getVisibility() == View.GONE && normal.getVisibility() == View.VISIBLE);
    }

    /**
     * Peeking does not consume the intent; assertStarted then takes it.
     */
    private static void awaitStarted(Class<?> screen, String id) {
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertStarted(screen, id);
    }

    /** Taps a day on a month of the calendar: a title row, a week-day row, then weeks from Sunday, each row 40dp. */
    private static void tapDay(View monthView, int day) {
        // Set to the first of the current month, which is the month whose view is tapped.
        Calendar first = Calendar.getInstance();
        first.set(Calendar.DAY_OF_MONTH, 1);
        int cell = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY + day - 1;
        float row = 40 * monthView.getResources().getDisplayMetrics().density;
        float x = monthView.getWidth() / 7f * (cell % 7 + 0.5f), y = row * (2.5f + cell / 7);
        drag(monthView, x, y, x, y);
    }

    private static RecyclerView list(Activity home, int page) {
        ViewPager pager = home.findViewById(R.id.viewpager_home);
        // The page's fragment must already have its view; its RecyclerView is can_content_view.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView().findViewById(R.id.can_content_view);
    }

    private static void assertStarted(Class<?> screen, String id) {
        // Consumes the next started intent; the task id travels in the extra key_intent_string.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        assertEquals(id, started.getStringExtra("key_intent_string"));
    }
}
