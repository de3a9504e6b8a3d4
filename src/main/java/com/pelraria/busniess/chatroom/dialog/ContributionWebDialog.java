/*
 * Shows a bottom-anchored dialog that hosts a room web page. The constructor inflates the layout
 * and sizes the window to full width and a fixed 481 dp height. showWebPage then shows the dialog,
 * builds a page address from the room id, that height and a type, and loads it into a CommonH5View
 * placed in the layout's container.
 */
package com.pelraria.busniess.chatroom.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.pelraria.app.UrlConfig;
import com.pelraria.dialog.BaseDialog;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.busniess.nativeh5.view.widget.CommonH5View;
import com.pelraria.bridge.model.BridgeResult;
import com.xyz.qingtian.R;

public class ContributionWebDialog extends BaseDialog {
    private FrameLayout container;
    private CommonH5View h5View;
    private Context context;
    private int pageHeight;

    public ContributionWebDialog(@NonNull Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.dialog_room_contribution_list_webview, null);
        setContentView(inflate);
        this.container = (FrameLayout) findViewById(R.id.h5_view);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(17170445);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.dimAmount = 0.4f;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        // 481 dp is converted to pixels for the current density. The same number goes into the
        // page address, so the page is told the exact window height.
        this.pageHeight = DensityUtils.dpIntToPx(481);
        attributes.height = this.pageHeight;
        getWindow().setAttributes(attributes);
    }

    public void showWebPage(String roomId, String type) {
        try {
            // show() runs before the web view is built, so the dialog appears while the page is
            // still loading. Any exception after that point is only printed.
            show();
            BridgeResult cls = new BridgeResult();
            cls.setSuccess(true);
            // The address is the configured base followed by the room id, then pageHeight and type
            // as query pairs. For example, room 88, a height of 1443 px (481 dp at density 3) and
            // type day end in 88&pageHeight=1443&type=day. The address is handed over in the
            // result's title field.
            cls.setTitle(UrlConfig.voiceRoomUrl + roomId + "&pageHeight=" + this.pageHeight + "&type=" + type);
            this.h5View = new CommonH5View(this.context, true);
            this.h5View.setBridgeResult(cls);
            this.container.addView(this.h5View);
            this.h5View.loadPage();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
