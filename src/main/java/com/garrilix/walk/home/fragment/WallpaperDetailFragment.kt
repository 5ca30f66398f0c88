/*
 * Shows a wallpaper list one item per screen, starting at a given index, and lets the user
 * download an item's image, switch every item's full-screen flag together, or open a report page
 * for an item. newInstance puts the start index, report URL and list into the arguments. initView
 * reads them, asks the view model to load data, builds the list and registers the permission
 * launcher. A download tap stores the item's id, URL and index in fields. checkStoragePermission
 * then starts the download directly or after the permission result, and the downloader's callbacks
 * mark the item and clear the busy flag.
 */
package com.garrilix.walk.home.fragment

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.garrilix.common.bean.WallpaperListModel
import com.garrilix.common.utils.ToastUtil
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.initRecyclerView
import com.garrilix.walk.R
import com.garrilix.walk.databinding.FragmentWallpaperDetailBinding
import com.garrilix.walk.home.activity.WebReportActivity
import com.garrilix.walk.home.adapter.WallpaperDetailAdapter
import com.garrilix.walk.home.viewmodel.WallpaperDetailViewModel
import unnamed.DownloadListener
import unnamed.ImageDownloader
import unnamed.StatusBarUtil
import unnamed.ViewSizeUtil

/**
 * 壁纸预览Fragment
 */
class WallpaperDetailFragment : BaseDbFragment<WallpaperDetailViewModel,
        FragmentWallpaperDetailBinding>() {

    /**
     * Only one download runs at a time: startDownload sets this to true, both downloader callbacks
     * set it back to false, and download taps made while it is true only show a wait toast.
     */
    private var downloading = false//是否正在下载

    /**
     * Start index from the arguments, defaulting to 0; every refreshList scrolls back to it.
     */
    private var position = 0

    /**
     * onSuccess reads this to flag the item. The busy check stops a second download tap from
     * changing it while a download runs.
     */
    private var downloadPosition = 0//点击下载所对应的position

    /**
     * Assigned in initView. checkStoragePermission reads it, so that method must not run before
     * initView has finished.
     */
    private lateinit var diyPermissionLauncher  : ActivityResultLauncher<Array<String>>


    /**
     * Sent to the report page as the "url" extra; it is empty when the arguments have no value for
     * it.
     */
    private var reportUrl = ""

    //壁纸列表
    private var wallpaperList: ArrayList<WallpaperListModel.Result.MyList> = arrayListOf()

    private val wallpaperDetailAdapter by lazy { WallpaperDetailAdapter() }
    /**
     * Built in code and added to wallpaperContainer in setupRecyclerView, not taken from the
     * layout.
     */
    private val _rvWallpaper by lazy { RecyclerView(mActivity) }
    private val snapHelper by lazy { PagerSnapHelper() }
    private var wallpaperId = ""//下载壁纸的ID
    private var wallpaperUrl = ""//下载的壁纸的url

    /**
     * 请求权限
     */
    private fun checkStoragePermission() {
        // Both permissions must be granted to skip the request; if either is missing, both are
        // requested again.
        val readPermission = ContextCompat.checkSelfPermission(mActivity, READ_EXTERNAL_STORAGE)
        val writePermission = ContextCompat.checkSelfPermission(mActivity, WRITE_EXTERNAL_STORAGE)

        if (readPermission == PackageManager.PERMISSION_GRANTED && writePermission == PackageManager.PERMISSION_GRANTED) {
            // 已经获得权限，执行相关操作
            startDownload()

        } else {
            // 未获得权限，动态申请权限
            diyPermissionLauncher.launch(arrayOf(READ_EXTERNAL_STORAGE,WRITE_EXTERNAL_STORAGE))
        }
    }

    /**
     * 绑定到布局的点击代理
     */
    inner class ClickProxy {

    }

    /**
     * 刷新列表数据
     */
    private fun refreshList() {
        wallpaperDetailAdapter.setList(wallpaperList)
        // Scrolls to the start index, not to the page the user is viewing, so each refresh jumps
        // back to the first wallpaper shown.
        _rvWallpaper.scrollToPosition(position)
    }

    /**
     * 开始下载
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun startDownload() {
        ToastUtil.postShortFormat("开始下载")
        downloading = true  //正在下载中
        // A new downloader is made for each download and uses the URL stored when the item was
        // tapped.
        ImageDownloader(mActivity).apply {
            setUrl(wallpaperUrl)
            download(object : DownloadListener {
                override fun onSuccess() {
                    // Saves the id through the view model and flags the adapter entry so a later
                    // tap gets the already-downloaded toast.
                    mViewModel.saveDownloadId(wallpaperId)
                    //下载完成后刷新列表
                    wallpaperDetailAdapter.data[downloadPosition].isDownload = true
                    wallpaperDetailAdapter.notifyDataSetChanged()
                    downloading = false
                    ToastUtil.postShortFormat("下载成功，请到相册内查看")
                }

                override fun onError() {
                    downloading = false
                    ToastUtil.postShortFormat("下载失败")
                }
            })
        }
    }

    /**
     * 初始化列表
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun setupRecyclerView() {
        // Vertical layout and not reversed; with the PagerSnapHelper attached below, each fling
        // settles on one item.
        initRecyclerView(_rvWallpaper, LinearLayoutManager(context,
            LinearLayoutManager.VERTICAL,false),wallpaperDetailAdapter,false)
        mDatabind.wallpaperContainer.addView(_rvWallpaper)
        snapHelper.attachToRecyclerView(_rvWallpaper)
        wallpaperDetailAdapter.run {
            setOnItemChildClickListener { _, view, itemPosition ->
                when (view.id) {
                    R.id.llDownload -> {
                        // The already-downloaded check comes before the busy check, so tapping a
                        // downloaded item during another download still shows the
                        // already-downloaded toast.
                        if (data[itemPosition].isDownload) {
                            ToastUtil.showShortFormat("该图片已下载，请到相册内查看")
                        } else if (downloading) {
                            ToastUtil.showShortFormat("下载中，请稍后")
                        } else {
                            wallpaperId = data[itemPosition].id
                            wallpaperUrl = data[itemPosition].img
                            downloadPosition = itemPosition
                            checkStoragePermission() //开始下载
                        }
                    }
                    R.id.ivWallpaperDetail -> {
                        // The tapped item's flag decides the new state for all items. For example,
                        // if the tapped item is false, showAll becomes true, the view model gets
                        // true and every item is set to true.
                        val showAll = !data[itemPosition].isShowAllScreen
                        mViewModel.showAllScreen().value = showAll
                        data.forEach { model ->
                            model.isShowAllScreen = showAll
                        }
                        notifyDataSetChanged()
                    }
                    R.id.ivReport -> {
                        // The tapped item's id goes to the report page; the download's
                        // wallpaperId stays as it is.
                        val reportId = data[itemPosition].id
                        // The report page gets the report URL and the tapped item's id as the
                        // extras "url" and "id".
                        val intent = Intent(activity, WebReportActivity::class.java)
                        val bundle = bundleOf(
                            "url" to reportUrl,
                            "id" to reportId
                        )
                        intent.putExtras(bundle)
                        startActivity(intent)
                    }
                }
            }
        }
    }

    override fun createObserver() {
        super.createObserver()
        // Flags every list entry whose id equals any downloaded id, and never clears a flag. For
        // example, ids [a, b, c] with downloaded [c] flag only the third entry.
        mViewModel.downloadedIdList().observe(viewLifecycleOwner) {
            //刷新列表
            for (i in wallpaperList.indices) {
                for (k in it.indices) {
                    if (wallpaperList[i].id == it[k]) {
                        wallpaperList[i].isDownload = true
                    }
                }
            }
            refreshList()
        }

        mViewModel.refreshEvent().observe(viewLifecycleOwner){
            refreshList()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.click = ClickProxy()
        //设置沉浸式
        StatusBarUtil.immersive(mActivity)
        // Sets flTranslucent's height to the status bar height after the page is made immersive.
        ViewSizeUtil.setHeight(mDatabind.flTranslucent, StatusBarUtil.getStatusBarHeight(mActivity))
        // Without arguments, position stays 0, reportUrl stays empty and the list stays empty.
        arguments?.let { bundle ->
            position = bundle.getInt("POSITION",0)
            reportUrl = bundle.getString("REPORT_URL","")
            wallpaperList =
                bundle.getSerializable("WALLPAPER_LIST") as ArrayList<WallpaperListModel.Result.MyList>
        }
        //开始请求
        mViewModel.loadData()
        setupRecyclerView()

        // Only the left click is handled; it finishes the host activity when there is one.
        mDatabind.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            // 关闭当前页面
            override fun onLeftClick(titleBar: TitleBar) {
                if (activity != null) {
                    activity?.finish()
                }
            }
        })

        // 注册权限请求发起器
         diyPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { results ->

            // 筛选出被授予的权限
            val grantedPermissions = results.filterValues { it }

            // 将 Set<String> 转换为 List<String>
            val grantedPermissionList = grantedPermissions.keys.toList()
            // An empty result map (an interrupted request) grants nothing.
            if (results.isNotEmpty() && grantedPermissionList.size == results.size) {
                // 所有权限都被授予
                startDownload()
            } else {
                ToastUtil.postLongFormat("下载图片需要读取多媒体文件才能正常使用！")
            }
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * The argument keys here must match the ones read in initView.
         */
        fun newInstance(position: Int,reportUrl: String,list: ArrayList<WallpaperListModel.Result.MyList>): WallpaperDetailFragment {
            val fragment = WallpaperDetailFragment()
            val bundle  = Bundle()
            bundle.putInt("POSITION",position)
            bundle.putString("REPORT_URL",reportUrl)
            bundle.putSerializable("WALLPAPER_LIST",list)
            fragment.arguments = bundle
            return fragment
        }
    }

}
