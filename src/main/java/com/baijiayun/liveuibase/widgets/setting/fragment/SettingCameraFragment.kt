package com.baijiayun.liveuibase.widgets.setting.fragment

import android.os.Bundle
import com.baijiayun.bjyutils.reactivex.RxUtils
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.utils.enableVideoPreviewBeforeClass
import com.baijiayun.liveuibase.utils.getResolutionList
import com.baijiayun.liveuibase.widgets.SettingSwitch
import com.baijiayun.liveuibase.widgets.setting.BaseSettingFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class SettingCameraFragment : BaseSettingFragment() {

    private var subscriptionOfCamera: Disposable? = null

    override fun getLayoutId(): Int {
        return R.layout.bjy_base_layout_setting_camera
    }

    override fun dispose() {
        RxUtils.dispose(subscriptionOfCamera)
    }

    override fun init(savedInstanceState: Bundle?) {
        initCameraContainer()
    }

    private fun initCameraContainer() {
        `$`.clearRefCache()
        routerViewModel?.let { vm ->
            if (routerViewModel?.enableVideoPreviewBeforeClass() == true) {
                setCameraEnable(true)
                showCamera(vm.shouldAttachVideoValue)
                showWhichCamera(getCameraOrientation())
                showCameraSwitchStatus(vm.shouldAttachVideoValue)
                setDefinitionEnable(vm.shouldAttachVideoValue)
                vm.shouldAttachVideo.observe(this) { openedVideo: Boolean ->
                    setDefinitionEnable(openedVideo)
                    setWhichCameraEnable(openedVideo)
                }
            } else {
                if (isClassStart()) {
                    //老师已进入直播间
                    if (!vm.liveRoom.isBroadcasting) {
                        setCameraEnable(true)
                        setDefinitionEnable(true)
                        setWhichCameraEnable(true)
                    } else {
                        setCameraEnable(false)
                        setDefinitionEnable(false)
                        setWhichCameraEnable(false)
                    }
                } else {
                    setCameraEnable(false)
                    setDefinitionEnable(false)
                    setWhichCameraEnable(false)
                }
                if (!isTeacherOrAssistant()) {
                    showStudentsHandsUp(isStudentSpeakApply() && !vm.liveRoom.isBroadcasting)
                    `$`.id(R.id.bjy_base_setting_camera_quality_switch)
                        .enable(isVideoAttached() && isStudentSpeakApply() && !vm.liveRoom.isBroadcasting)
                    `$`.id(R.id.bjy_base_setting_camera_orientation_switch)
                        .enable(isVideoAttached() && isStudentSpeakApply() && !vm.liveRoom.isBroadcasting)
                }
                showCamera(isVideoAttached())
                showWhichCamera(getCameraOrientation())
                showCameraSwitchStatus(isVideoAttached())
                setDefinitionEnable(isVideoAttached() && !vm.liveRoom.speakQueueVM.isReplacedUser)
                subscriptionOfCamera = vm.liveRoom.recorder.observableOfCameraOn
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { openedVideo: Boolean ->
                        setDefinitionEnable(openedVideo && !vm.liveRoom.speakQueueVM.isReplacedUser)
                        setWhichCameraEnable(openedVideo && !vm.liveRoom.speakQueueVM.isReplacedUser)
                        showCamera(openedVideo)
                    }
            }

            //视频的打开关闭
            (`$`.id(R.id.bjy_base_setting_camera_open_switch).view() as SettingSwitch)
                .setOnCheckedChangeListener { v, option ->
                    if (routerViewModel.enableVideoPreviewBeforeClass()) {
                        routerViewModel.shouldAttachVideo.setValue(option == 0)
                    } else {
                        changeCamera()
                    }
                    //防抖处理
                    v?.let {
                        it.isEnabled = false
                        it.postDelayed({ it.isEnabled = true }, 2000)
                    }
                }
            //视频清晰度的设置
            val qualitySwitch = `$`.id(R.id.bjy_base_setting_camera_quality_switch).view() as SettingSwitch
            val resolutionList = routerViewModel.liveRoom.getResolutionList()
            qualitySwitch.setSubOptionList(requireContext().getResolutionList(routerViewModel.liveRoom))
            qualitySwitch.setCheckedPosition(resolutionList.indexOf(videoDefinition))
            qualitySwitch.setOnCheckedChangeListener { _, option ->
                setCaptureVideoDefinition(resolutionList[option])?.let {
                    showToastMessage(it.message)
                }
            }
            //视频前后的设置
            (`$`.id(R.id.bjy_base_setting_camera_orientation_switch).view() as SettingSwitch).setOnCheckedChangeListener { _, option ->
                switchCamera(option == 0)
            }
        }
    }

    private fun setCameraEnable(isEnable: Boolean) {
        `$`.id(R.id.bjy_base_setting_camera_open_switch).enable(isEnable)
    }

    private fun setDefinitionEnable(isEnable: Boolean) {
        `$`.id(R.id.bjy_base_setting_camera_quality_switch).enable(isEnable)
    }

    private fun setWhichCameraEnable(isEnable: Boolean) {
        `$`.id(R.id.bjy_base_setting_camera_orientation_switch).enable(isEnable)
    }

    private fun showStudentsHandsUp(isEnable: Boolean) {
        setCameraEnable(isEnable)
    }

    private fun showCamera(videoAttached: Boolean) {
        (`$`.id(R.id.bjy_base_setting_camera_open_switch).view() as SettingSwitch)
            .setCheckedStatus(videoAttached)
    }

    private fun showWhichCamera(cameraOrientation: Boolean) {
        (`$`.id(R.id.bjy_base_setting_camera_orientation_switch).view() as SettingSwitch)
            .setCheckedStatus(cameraOrientation)
    }

    private fun showCameraSwitchStatus(whetherShow: Boolean) {
        setCameraAboutEnable(whetherShow)
    }

    private fun setCameraAboutEnable(isEnable: Boolean) {
        setWhichCameraEnable(isEnable && !isReplaceCamera())
    }

    private fun changeCamera() {
        val liveRoom = routerViewModel.liveRoom
        val lpRecorder = liveRoom.recorder
        if (liveRoom.roomMediaType === LPConstants.LPMediaType.Audio) {
            return
        }
        when (liveRoom.currentUser.type) {
            LPConstants.LPUserType.Teacher, LPConstants.LPUserType.Assistant -> {
                lpRecorder.publish()
                if (lpRecorder.isVideoAttached) {
                    showCameraSwitchStatus(!lpRecorder.isVideoAttached)
                    detachLocalVideo()
                } else {
                    showCameraSwitchStatus(!lpRecorder.isVideoAttached)
                    attachLocalVideo()
                }
            }
            LPConstants.LPUserType.Student -> {
                if (lpRecorder.isVideoAttached) {
                    detachLocalVideo()
                } else {
                    attachLocalVideo()
                }
                showCameraSwitchStatus(lpRecorder.isVideoAttached)
            }
            else -> {
            }
        }
    }

    private fun detachLocalVideo() {
        routerViewModel.actionAttachLocalVideo.setValue(false)
    }

    private fun attachLocalVideo() {
        routerViewModel.actionAttachLocalVideo.setValue(true)
    }

    /**
     * 切换前后摄像头
     *
     * @param asFront true：切换为前置摄像头   false：切换为后置摄像头
     */
    private fun switchCamera(asFront: Boolean) {
        val lpRecorder = routerViewModel.liveRoom.recorder
        if (lpRecorder != null && asFront != lpRecorder.cameraOrientation) {
            lpRecorder.switchCamera()
            showWhichCamera(lpRecorder.cameraOrientation)
        }
    }

    private fun getCameraOrientation(): Boolean {
        return routerViewModel.liveRoom.recorder.cameraOrientation
    }

}
