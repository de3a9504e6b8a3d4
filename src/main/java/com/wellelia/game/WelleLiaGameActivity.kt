/*
 * Full-screen host for a web game. onCreate reads the game_config and pk_user_id extras, puts a
 * GameWebView in the container and loads the URL if a network is available, else shows the error
 * layout, whose reload button calls reloadWebView. showLoadingView and showErrorView swap the
 * loading overlay and the error layout. AccountManager.loginCallback finishes the activity until
 * onDestroy clears it, and results for permission request 1000 go to one callback set through
 * setPermissionCallback.
 */
package com.wellelia.game

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.wellelia.game.account.AccountManager
import com.wellelia.game.bean.PkUserDataBean
import com.wellelia.game.core.SdkCore
import com.wellelia.game.utils.ActivityUtils
import com.wellelia.game.webview.LoadingOverlay
import com.wellelia.game.webview.GameWebView

class WelleLiaGameActivity : FragmentActivity() {

    /**
     * Views are looked up lazily, so none of them may be touched before setContentView in
     * onCreate.
     */
    private val mWebViewContainer by lazy { findViewById<FrameLayout>(R.id.shake_game_web_view_container) }
    private val mIvClose by lazy { findViewById<ImageView>(R.id.shake_game_close_game) }
    private val mGameWebView by lazy { GameWebView(this) }
    private val mErrorContainer by lazy { findViewById<FrameLayout>(R.id.shake_game_fl_error_layout) }
    /**
     * The rounded background (20 dp radius) is applied the first time showErrorView touches the
     * button.
     */
    private val mReloadBtn by lazy {
        findViewById<TextView>(R.id.shake_game_tv_reload).apply {
            val drawable = GradientDrawable()
            drawable.setColor(resources.getColor(R.color.shake_game_reload_btn_bg_color))
            drawable.cornerRadius = dp2px(20).toFloat()
            this.background = drawable
        }
    }
    val mLoadingHelper by lazy { LoadingOverlay(this) }
    private var pkUserData:PkUserDataBean? = null
    private var gameConfig: ShakeGameConfigBean? = null
    /**
     * Holds at most one pending permission callback; onRequestPermissionsResult invokes it once
     * and then clears it.
     */
    private var permissionCallback: ((Boolean) -> Unit)? = null

    private fun setupStatusBar() {
        try {
            window.decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_LOW_PROFILE or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.statusBarColor = Color.BLACK
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initFromIntent() {
        // Without a game_config extra the activity finishes immediately.
        val config = intent.getParcelableExtra<ShakeGameConfigBean>("game_config")
        config?.let { cfg ->
            pkUserData = intent.getParcelableExtra("pk_user_id")
            mGameWebView.setPkUserData(pkUserData)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && SdkCore.isDebug) {
                // 开启Web内容调试，仅在调试模式下有效
                WebView.setWebContentsDebuggingEnabled(true);
            }
            gameConfig = cfg
            // Empties the container first so the WebView ends up as its only child, filling it
            // with MATCH_PARENT (-1) in both directions.
            mWebViewContainer.removeAllViews()
            mWebViewContainer.addView(mGameWebView, FrameLayout.LayoutParams(-1, -1))
            ActivityUtils.setFullscreen(this, true)
            mGameWebView.setBackgroundColor(Color.RED)
            loadGame(cfg)
        } ?: finish()
    }

    private fun loadGame(cfg: ShakeGameConfigBean) {
        if (isNetworkAvailable()) {
            mGameWebView.loadUrl(cfg.gameUrl)
            // The error listener is registered only when a load starts; it shows the error layout
            // and reveals the close button.
            mGameWebView.setErrorListener {
                showErrorView()
                mIvClose.visibility = View.VISIBLE
            }
            showLoadingView()
        } else {
            showErrorView()
        }
    }

    internal fun reloadWebView() {
        showLoadingView()
        mGameWebView.reload()
    }

    private fun showErrorView() {
        mErrorContainer.visibility = View.VISIBLE
        mLoadingHelper.hide()
        mReloadBtn.setOnClickListener(ReloadClickListener(this))
    }

    private fun showLoadingView() {
        // The overlay receives the current gameConfig, so gameConfig must be set before this runs;
        // its completion callback hides the overlay and the close button.
        mLoadingHelper.show(gameConfig) {
            mLoadingHelper.hide()
            mIvClose.visibility = View.GONE
        }
        mErrorContainer.visibility = View.GONE
    }


    override fun onBackPressed() {
        // 处理返回按钮事件
        mGameWebView.handleBackPress()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupStatusBar()
        setContentView(R.layout.activity_shake_u_game)
        // Must follow setContentView because the lazy views are first resolved here.
        initFromIntent()
        // The close button starts visible only when SdkCore reports a logged-in user; loading and
        // error handling change it later.
        mIvClose.visibility = if (SdkCore.isLoggedIn()) View.VISIBLE else View.GONE
        mIvClose.setOnClickListener(CloseClickListener(this))
        // This shared static callback keeps a reference to this activity until onDestroy sets it
        // back to null.
        AccountManager.loginCallback = {
            try {
                if (!isActivityGone(this)) finish()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    override fun onDestroy() {
        try {
            mGameWebView.destroy()
            mLoadingHelper.hide()
            mWebViewContainer.removeAllViews()
            AccountManager.loginCallback = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let {
            try {
                val config = it.getParcelableExtra<ShakeGameConfigBean>("game_config")
                config?.let { cfg ->
                    val pkUserData = it.getParcelableExtra<PkUserDataBean>("pk_user_id")
                    // Reloads when the URL differs, when the new pk user data is missing, or when
                    // it differs from the stored one; for example, the same URL with no pk_user_id
                    // extra still reloads.
                    if (cfg != gameConfig || pkUserData == null || pkUserData != this.pkUserData) {
                        this.pkUserData = pkUserData
                        gameConfig = cfg
                        mGameWebView.setPkUserData(pkUserData)
                        loadGame(cfg)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        mGameWebView.onPause()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String?>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 1000 is handled: the loop reports true on the first granted
        // RECORD_AUDIO entry, otherwise false is reported after the loop, also when RECORD_AUDIO
        // was not requested.
        if (requestCode == 1000) {
           permissions.forEachIndexed { index, s ->
               if (s == Manifest.permission.RECORD_AUDIO) {
                   try {
                       if (grantResults[index] == PackageManager.PERMISSION_GRANTED) {
                           permissionCallback?.invoke(true)
                           permissionCallback = null
                           return
                       }
                   } catch (e: Exception) {
                       e.printStackTrace()
                   }
               }
           }
            permissionCallback?.invoke(false)
            permissionCallback = null
        }
    }

    override fun onResume() {
        super.onResume()
        mGameWebView.onResume()
    }


    /**
     * Replaces any earlier pending callback without invoking it.
     */
    fun setPermissionCallback(callback: ((Boolean) -> Unit)?){
        this.permissionCallback = callback
    }

    companion object
}
