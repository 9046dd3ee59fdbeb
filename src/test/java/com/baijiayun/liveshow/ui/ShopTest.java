/*
 * Opens a viewer LiveShowActivity in room 7 and enters the same room as teacher t1 directly
 * through LiveSDK, then sends product_list, product_explain and shop_switch signals from that
 * teacher room to check the product card on the viewer's screen. The card's countdown runs on
 * RxJava's computation scheduler, which setUp replaces with a TestScheduler so tick can advance it
 * in whole seconds and then run the main looper's pending work. tearDown undoes every global
 * change made here: the scheduler handler, the shop product callback and the teacher's room.
 */
package com.baijiayun.liveshow.ui;

import static com.baijiayun.livecore.LiveCoreTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.baijiayun.livebase.context.LPConstants.LPUserType;
import com.baijiayun.livecore.LiveCoreTest;
import com.baijiayun.livecore.LiveSDK;
import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.livecore.models.LPLiveProductModel;
import com.baijiayun.livecore.network.LPNetwork;
import com.baijiayun.liveuibase.listeners.CallbackManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import standin.cloud.CloudServer;
import standin.cloud.LiveCloud;

/** The shop in the live-show room: a student's screen while a teacher client explains products. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {
    private final LiveCloud cloud = new LiveCloud();
    private final CloudServer server = new CloudServer().route("/live/", cloud);
    private final TestScheduler clock = new TestScheduler(); // the countdown's seconds
    private ActivityController<LiveShowActivity> controller;
    private LiveShowActivity activity;
    private LiveRoom teacher;

    @Before
    public void setUp() throws Exception {
        LPNetwork.setBaseUrl(server.start());
        // Done before the activity is built, so from here on every request for the computation
        // scheduler returns clock and timers move only when tick advances it.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        // Turns on the recommended-product popup before the viewer enters, so the product card is
        // used.
        cloud.addRoom(7, "key-7", "t1", "Teacher Li").partnerConfig.put("enableLiveSellrecommendProductPopup", true);
        controller = Robolectric.buildActivity(LiveShowActivity.class, LiveShowActivityTest.viewerIntent()).setup();
        activity = controller.get();
        await(() -> Boolean.TRUE.equals(activity.routerViewModel.actionNavigateToMain.getValue()));
        LiveCoreTest.Events events = new LiveCoreTest.Events();
        // The teacher enters room 7 as LPUserType.Teacher with a signature built from user type 1
        // and the room key, and becomes the sender of every shop signal.
        LiveSDK.enterRoom(RuntimeEnvironment.getApplication(), 7, "t1", "Teacher Li", LPUserType.Teacher,
                LiveCloud.sign(7, "t1", "Teacher Li", 1, "key-7"), events);
        await(() -> events.room != null);
        teacher = events.room;
    }

    @After
    public void tearDown() throws Exception {
        controller.destroy();
        // teacher stays null if setUp failed before entry, and quitting is skipped then.
        if (teacher != null) teacher.quitRoom();
        server.stop();
        // Restores the default schedulers and clears the callback set in a test, so neither leaks
        // into the next test.
        RxJavaPlugins.reset();
        CallbackManager.getInstance().setShopProductCallback(null);
    }

    /**
     * An on-shelf product named "Tea " plus the id, with a buy URL ending in that id and the given
     * prices.
     */
    private static LPLiveProductModel product(String id, double price, double discountPrice) {
        LPLiveProductModel product = new LPLiveProductModel();
        product.id = id;
        product.name = "Tea " + id;
        product.price = price;
        product.discountPrice = discountPrice;
        product.buyUrl = "https://shop.example.com/" + id;
        product.isOnShelf = true;
        return product;
    }

    private void explain(LPLiveProductModel product) throws InterruptedException {
        // The list goes out first so the explained product is on it; the wait ends once the card
        // shows the product's name.
        teacher.send(LiveRoom.signal("product_list", "products", List.of(product)));
        teacher.send(LiveRoom.signal("product_explain", "product", product));
        await(() -> text(R.id.shop_explain_product_name).equals(product.name));
    }

    private void tick(long seconds) {
        // Advances virtual time by whole seconds, then idles the main looper so UI updates posted
        // by the timer are applied before assertions.
        clock.advanceTimeBy(seconds, TimeUnit.SECONDS);
        shadowOf(activity.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void anExplainedProductCountsDownBigThenShrinksIgnoresARepeatAndLeavesWhenOffShelf() throws Exception {
        LPLiveProductModel tea = product("p1", 9.5, 0);
        explain(tea);
        // tick(0) runs only what is already due, without moving time.
        tick(0);
        // A discount price of 0 puts a fixed label in the real-price field, while the list price
        // 9.5 is formatted to two decimals as ¥9.50.
        assertEquals("免费", text(R.id.shop_explain_product_real_price));
        assertEquals("¥9.50", text(R.id.shop_explain_product_price));
        // The countdown starts at 15 s; after 14 more seconds it reads 1 s, and the next second
        // replaces the large close control with the small one while the card stays.
        assertEquals("15s后 关闭", text(R.id.shop_explain_time));
        assertEquals(View.VISIBLE, visibility(R.id.shop_explain_close_container));
        tick(14);
        assertEquals("1s后 关闭", text(R.id.shop_explain_time));
        tick(1);
        assertEquals(View.GONE, visibility(R.id.shop_explain_close_container));
        assertEquals(View.VISIBLE, visibility(R.id.shop_explain_close_small));
        assertEquals(View.VISIBLE, visibility(R.id.shop_explain_product_container));

        // The same product again, then the shop switched off: the menu hides, the card stays small.
        teacher.send(LiveRoom.signal("product_explain", "product", tea));
        teacher.send(LiveRoom.signal("shop_switch", "open", false));
        // Switching the shop off hides the shop menu icon.
        await(() -> visibility(R.id.shop_menu_iv) == View.GONE);
        // Flushes anything the repeated explain could have scheduled before checking that the
        // large close control did not return.
        tick(0);
        assertEquals(View.GONE, visibility(R.id.shop_explain_close_container));

        // Once the product is off the shelf, the resent list removes the card.
        tea.isOnShelf = false;
        teacher.send(LiveRoom.signal("product_list", "products", List.of(tea)));
        await(() -> visibility(R.id.shop_explain_product_container) == View.GONE);
    }

    @Test
    public void theCloseButtonShrinksTheCardAndItsClickOpensTheBuyPageOrTheHostsCallback() throws Exception {
        // A price of 12 with a discount of 8 shows ¥8.00 as the real price.
        explain(product("p2", 12, 8));
        assertEquals("¥8.00", text(R.id.shop_explain_product_real_price));
        activity.findViewById(R.id.shop_explain_close_container).performClick();
        assertEquals(View.GONE, visibility(R.id.shop_explain_close_container));
        assertEquals(View.VISIBLE, visibility(R.id.shop_explain_close_small));

        // With no host callback set, clicking the card opens the buy page; its child 1 is the
        // WebView with the product's URL and child 0 is the bar text.
        activity.findViewById(R.id.shop_explain_product_container).performClick();
        ViewGroup page = activity.findViewById(R.id.shop_explain_product_detail_webview);
        assertEquals(View.VISIBLE, page.getVisibility());
        assertEquals("https://shop.example.com/p2", shadowOf((WebView) page.getChildAt(1)).getLastLoadedUrl());
        // the close word at the right end of the page's bar, tapped through the screen: the page closes, the room stays
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(100));
        TextView close = (TextView) page.getChildAt(0);
        // Touch 2 px inside the right padding edge, halfway down the bar, where the close word
        // sits.
        float x = close.getWidth() - close.getPaddingRight() - 2, y = close.getHeight() / 2f;
        LiveShowActivityTest.touch(close, MotionEvent.ACTION_DOWN, x, y, 0, 0);
        // The up comes 50 ms after the down, so it reads as a tap.
        LiveShowActivityTest.touch(close, MotionEvent.ACTION_UP, x, y, 0, 50);
        shadowOf(activity.getMainLooper()).idle();
        assertEquals(View.GONE, page.getVisibility());
        // Only the page closes; the activity is not finishing.
        assertFalse(activity.isFinishing());

        List<String> opened = new ArrayList<>();
        // Once a callback is set, a card click hands the product to it (one call, with id p2) and
        // the buy page stays hidden.
        CallbackManager.getInstance().setShopProductCallback((context, product) -> opened.add(product.id));
        activity.findViewById(R.id.shop_explain_product_container).performClick();
        assertEquals(List.of("p2"), opened);
        assertEquals(View.GONE, page.getVisibility());
    }

    @Test
    public void aRecreatedRoomEntersAgainAndShowsTheExplainedProduct() throws Exception {
        // recreate destroys and rebuilds the activity, so activity is read again and the new
        // instance must enter the room and show the explained product.
        controller.recreate();
        activity = controller.get();
        explain(product("p3", 5, 3));
        assertEquals("¥3.00", text(R.id.shop_explain_product_real_price));
    }
}
