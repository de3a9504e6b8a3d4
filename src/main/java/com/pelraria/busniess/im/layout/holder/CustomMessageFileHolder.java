/*
 * Renders a file message. bindContent shows the element's name and formatted size, picks a status
 * label from the message's retry count, and sets the bubble's tap handler to a
 * FilePathClickListener, which a FileDownloadClickListener replaces in the not-downloaded state.
 */
package com.pelraria.busniess.im.layout.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.busniess.im.utils.FileUtil;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMFileElem;
import com.xyz.qingtian.R;

public class CustomMessageFileHolder extends MessageContentHolder {
    private TextView fileNameTv;
    private TextView fileSizeTv;
    TextView fileStatusTv;
    private ImageView fileIconIv;

    public CustomMessageFileHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.message_adapter_content_file;
    }

    @Override
    public void initViews() {
        fileNameTv = (TextView) rootView.findViewById(R.id.file_name_tv);
        fileSizeTv = (TextView) rootView.findViewById(R.id.file_size_tv);
        fileStatusTv = (TextView) rootView.findViewById(R.id.file_status_tv);
        fileIconIv = (ImageView) rootView.findViewById(R.id.file_icon_iv);
    }

    @Override
    public void bindContent(MessageInfo msg, int position) {
        TIMElem elem = msg.getTimElem();
        // Messages whose element is not a file element are left unbound.
        if (!(elem instanceof TIMFileElem)) {
            return;
        }
        TIMFileElem e = (TIMFileElem)elem;
        // The URL comes from the message rather than the element, and it is passed to both
        // listeners.
        String fileUrl = msg.getFileUrl();

        fileNameTv.setText(e.getFileName());
        String size = FileUtil.formatFileSize(e.getFileSize());
        fileSizeTv.setText(size);

        // This is set first as the default, and the status 5 branch below overwrites it.
        contentLayout.setOnClickListener(new FilePathClickListener(this, fileUrl));
        // status: 2 / 0 sent, 4 downloading, 6 downloaded, 5 not downloaded
        if (msg.getRetryCount() == 2 || msg.getRetryCount() == 0) {
            fileStatusTv.setText(R.string.sended);

        } else if (msg.getRetryCount() == 4) {
            fileStatusTv.setText(R.string.downloading);

        } else if (msg.getRetryCount() == 6) {
            fileStatusTv.setText(R.string.downloaded);

        } else if (msg.getRetryCount() == 5) {
            fileStatusTv.setText(R.string.un_download);
            contentLayout.setOnClickListener(new FileDownloadClickListener(this, msg, e, fileUrl));
        }
    }

}
