package com.baijiayun.liveshow.ui

import android.app.ActivityManager
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.baijiayun.livebase.base.BaseViewModelFactory
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livebase.context.LPError
import com.baijiayun.glide.Glide
import com.baijiayun.livecore.LiveSDK
import com.baijiayun.liveshow.ui.databinding.BjyShowActivityFeatureContainerBinding
import com.baijiayun.liveshow.ui.databinding.BjyShowActivityLiveShowBinding
import com.baijiayun.liveshow.ui.error.LiveShowErrorFragment
import com.baijiayun.liveshow.ui.loading.LiveShowLoadingFragment
import com.baijiayun.liveshow.ui.mainvideopanel.MainVideoPanel
import com.baijiayun.liveuibase.liveshow.shop.ShopExplainFragment
import com.baijiayun.liveshow.ui.ppt.LiveShowPPTFragment
import com.baijiayun.liveuibase.viewmodel.RouterViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import com.baijiayun.liveshow.ui.toolbox.reward.dialog.PhoneBindDialog
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import io.reactivex.disposables.CompositeDisposable
import java.net.URL

/**
 * The live-show room. Opened with the room id, the user (number, name, type) and the sign as extras;
 * enters the room showing the loading screen, then the main screen, or the error screen.
 */
class LiveShowActivity : AppCompatActivity() {
    lateinit var routerViewModel: RouterViewModel
    val loadingFragment = LiveShowLoadingFragment()
    private lateinit var binding: BjyShowActivityLiveShowBinding
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BjyShowActivityLiveShowBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Attached at once, so findViewById on the activity reaches the views it holds.
        BjyShowActivityFeatureContainerBinding.inflate(layoutInflater, binding.dragContainer, true)
        routerViewModel = ViewModelProvider(this, BaseViewModelFactory(EnterRoomViewModelProvider))[RouterViewModel::class.java]
        routerViewModel.actionShowToast.observe(this) { Toast.makeText(this, it, Toast.LENGTH_SHORT).show() }
        // Both observers get every gift: one slides it in, the other plays its effect.
        routerViewModel.actionReceiveGift.observe(this, FloatGiftObserver(routerViewModel, this))
        routerViewModel.actionReceiveGift.observe(this, GiftEffectObserver(routerViewModel, this))
        binding.backIv.setOnClickListener { finish() }
        initShop()
        enterRoom()
    }

    /** Enters the room (again, after an error): the loading screen shows the launch steps. */
    fun enterRoom() {
        // On retry, the error screen goes first, then the old room is quit. Its subscriptions are
        // dropped next, so no stream of the old room updates the screen.
        supportFragmentManager.findFragmentById(R.id.activity_live_room_pad_room_error_container)?.let {
            supportFragmentManager.beginTransaction().remove(it).commitNow()
        }
        routerViewModel.liveRoom?.quitRoom()
        disposables.clear()
        // commitNow puts the loading screen in place before enterRoom can report launch steps to
        // it.
        supportFragmentManager.beginTransaction().replace(R.id.full_container, loadingFragment).commitNow()
        // Missing extras arrive as room id 0, user type from 0, and null strings.
        routerViewModel.liveRoom = LiveSDK.enterRoom(this, intent.getLongExtra(EXTRA_ROOM_ID, 0),
            intent.getStringExtra(EXTRA_USER_NUMBER), intent.getStringExtra(EXTRA_USER_NAME),
            LPConstants.LPUserType.from(intent.getIntExtra(EXTRA_USER_TYPE, 0)),
            intent.getStringExtra(EXTRA_SIGN), LiveShowRoomStatusListener(this))
    }

    /** The main screen: the header shows the presenter, the users online and the announcement; the whiteboard in PPT mode. */
    fun navigateToMain() {
        supportFragmentManager.beginTransaction().remove(loadingFragment).commitNow()
        if (isPPTMode(routerViewModel)) {
            supportFragmentManager.beginTransaction().replace(R.id.pptContainer, LiveShowPPTFragment()).commitNow()
            // Touches on the clear-screen container pass through to the PPT.
            binding.clearScreenContainer.touchThroughView = binding.pptContainer
        }
        val liveRoom = routerViewModel.liveRoom
        with(binding.topHeaderLayout) {
            tvPresenterName.text = liveRoom.speakQueueVM.presenterUser?.name
            tvAnnouncementContent.text = liveRoom.announcement
            // An empty announcement hides its whole container.
            headerAnnouncementContainer.visibility = if (liveRoom.announcement.isEmpty()) View.GONE else View.VISIBLE
            disposables.add(liveRoom.observableOfUserCount.subscribe { tvUserCount.text = getString(R.string.bjy_show_user_count, it) })
        }
        observeSpeakClassAndVideo()
        initGift()
    }

    /** A room with a share page gets the menu button, which shares the room's title and page. */
    fun initShare() {
        val liveRoom = routerViewModel.liveRoom
        val menu = findViewById<View>(R.id.menu_iv)
        // An empty share page hides the menu button.
        menu.visibility = if (liveRoom.shareUrl.isEmpty()) View.GONE else View.VISIBLE
        menu.setOnClickListener {
            val send = Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, liveRoom.roomTitle + " " + liveRoom.shareUrl)
            startActivity(Intent.createChooser(send, null))
        }
    }

    /**
     * Errors met while in the room get the same error screen as launch errors.
     */
    fun handleLivingError(error: LPError) = handleLaunchError(error)

    fun handleLaunchError(error: LPError) {
        supportFragmentManager.beginTransaction().remove(loadingFragment)
            .replace(R.id.activity_live_room_pad_room_error_container, LiveShowErrorFragment.newInstance(error.message))
            .commitNow()
    }

    /** The "technical support" logo shows unless the room hides it. */
    fun showTechSupport() = routerViewModel.liveRoom?.partnerConfig?.hideTechSupport != true

    override fun onDestroy() {
        // dispose is final: anything added afterwards is disposed at once. enterRoom uses clear
        // instead, so the set can be reused.
        disposables.dispose()
        routerViewModel.liveRoom?.quitRoom()
        super.onDestroy()
    }

    /** Clear-screen drag is off while a warming-up video plays. */
    val isClearScreenDragEnable get() = !routerViewModel.liveRoom.speakQueueVM.enableWarmingUpVideo()

    /** Speak applies (students apply, a teacher sees the count), class start, clear screen, the main video. */
    private fun observeSpeakClassAndVideo() {
        val liveRoom = routerViewModel.liveRoom
        findViewById<View>(R.id.speak_apply_iv).setOnClickListener {
            // A teacher or assistant tapping the button does nothing.
            if (!liveRoom.isTeacherOrAssistant) {
                liveRoom.speakQueueVM.requestSpeakApply()
                routerViewModel.showToast(getString(R.string.bjy_show_speak_applied))
            }
        }
        findViewById<View>(R.id.btnStartClass).setOnClickListener { liveRoom.requestClassStart() }
        val applyNumber = SpeakApplyNumberObserver(routerViewModel, this)
        // This runs on every entry, so earlier observers are removed first rather than stacked.
        routerViewModel.speakApplyCount.removeObservers(this)
        routerViewModel.speakApplyCount.observe(this) { applyNumber(it) }
        val speakQueue = SpeakQueueObserver(routerViewModel, this)
        val startClass = StartClassButtonObserver(routerViewModel, this)
        val clearScreenDrag = ClearScreenDragObserver(routerViewModel, this)
        // Removes the panel left by an earlier entry before a new one is inflated.
        binding.mainVideoContainer.removeAllViews()
        val panel = MainVideoPanel(routerViewModel, binding.mainVideoContainer)
        panel.update()
        // The count is the size of the current apply list.
        disposables.add(liveRoom.speakQueueVM.observableOfSpeakApply.subscribe { routerViewModel.speakApplyCount.value = it.size })
        disposables.add(liveRoom.speakQueueVM.observableOfSpeakQueue.subscribe { speakQueue(Unit) })
        // Class start updates both the start button and whether clear-screen drag is allowed.
        disposables.add(liveRoom.observableOfClassStart.subscribe {
            startClass(it)
            clearScreenDrag(Unit)
        })
        disposables.add(liveRoom.speakQueueVM.observableOfActiveUsers.subscribe { panel.update() })
    }

    /** The explained product's card, and the shop menu that students see as the teacher switches the shop. */
    private fun initShop() {
        routerViewModel.isSupportLiveShow = true
        supportFragmentManager.beginTransaction().replace(R.id.productExplainContainer, ShopExplainFragment.newInstance()).commitNow()
        val shopMenuVisibilityObserver = ShopMenuVisibilityObserver(routerViewModel, this)
        // The shop switch is subscribed only once the main screen is shown. It is observed on the
        // main thread because the observer changes views.
        routerViewModel.actionNavigateToMain.observe(this) {
            if (it == true) disposables.add(routerViewModel.liveRoom.liveShowVM.observableOfShopSwitch
                .observeOn(AndroidSchedulers.mainThread()).subscribe { open -> shopMenuVisibilityObserver(open) })
        }
    }

    /**
     * Gifts: the room's gifts reach the observers; the gift menu asks a viewer without a bound phone to
     * bind one, else lets them pick one of the room's gifts and sends it.
     */
    private fun initGift() {
        val liveRoom = routerViewModel.liveRoom
        disposables.add(liveRoom.observableOfLiveReward.subscribe { routerViewModel.actionReceiveGift.value = it })
        findViewById<View>(R.id.gift_menu_iv).setOnClickListener {
            val token = routerViewModel.rewardToken
            // With no reward token, the viewer binds a phone first and no gift list is shown.
            if (token == null) {
                PhoneBindDialog(this, liveRoom, PhoneBindCallback(this, routerViewModel)).show()
                return@setOnClickListener
            }
            val gifts = liveRoom.liveRewardList
            // which indexes the same list whose names were shown.
            AlertDialog.Builder(this).setItems(gifts.map { it.name }.toTypedArray()) { _, which ->
                disposables.add(liveRoom.requestSendLiveReward(gifts[which], token)
                    .subscribe({}, { routerViewModel.showToast(it.message) }))
            }.show()
        }
    }

    /** A float gift slides into the gift container with its sender and image, and leaves after 3 s. */
    fun addGiftAnim(name: String?, imgUrl: String?) {
        val container = findViewById<LinearLayout>(R.id.giftContainer)
        val item = layoutInflater.inflate(R.layout.bjy_show_item_float_gift, container, false)
        item.findViewById<TextView>(R.id.float_gift_sender_tv).text = name
        Glide.with(this).load(imgUrl).into(item.findViewById<ImageView>(R.id.float_gift_iv))
        container.addView(item)
        // Starts half a screen width to the left: on a 1080 px screen that is -540, sliding to 0
        // in 300 ms.
        item.translationX = -resources.displayMetrics.widthPixels / 2f
        item.animate().translationX(0f).setDuration(300)
        // Removed 3000 ms after being added, counted from here, not from the end of the slide.
        container.postDelayed({ container.removeView(item) }, 3000)
    }

    /** Plays the gift's SVGA movie over the room; if it cannot be had, shows the gift's image instead. */
    fun showSVGAGift(giftUrl: String, imgUrl: String?) {
        val container = binding.dynamicGiftEffectsContainer
        val svga = SVGAImageView(this)
        // The callback removes the view once the movie finishes.
        container.addView(svga, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        svga.setCallback { container.removeView(svga) }
        SVGAParser(this).decodeFromURL(URL(giftUrl), object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                svga.setVideoItem(videoItem)
                svga.startAnimation()
            }

            override fun onError() {
                container.removeView(svga)
                // A null or blank image shows nothing.
                if (!imgUrl.isNullOrBlank()) showStaticGift(imgUrl)
            }
        })
    }

    /** Shows the gift's image in the middle of the room for 3 s. */
    fun showStaticGift(imgUrl: String) {
        val container = binding.dynamicGiftEffectsContainer
        val image = ImageView(this)
        // 160 dp square: at density 3 that is 480 px.
        val size = (resources.displayMetrics.density * 160).toInt()
        container.addView(image, FrameLayout.LayoutParams(size, size, Gravity.CENTER))
        Glide.with(this).load(imgUrl).into(image)
        image.postDelayed({ container.removeView(image) }, 3000)
    }

    /** SVGA movies are played only while the system is not low on memory. */
    fun hasEnoughMemory(): Boolean {
        val info = ActivityManager.MemoryInfo()
        (getSystemService(ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(info)
        return !info.lowMemory
    }

    companion object {
        /**
         * Intent extra keys read by enterRoom.
         */
        const val EXTRA_ROOM_ID = "roomId"
        const val EXTRA_USER_NUMBER = "userNumber"
        const val EXTRA_USER_NAME = "userName"
        const val EXTRA_USER_TYPE = "userType"
        const val EXTRA_SIGN = "sign"
    }
}
