/*
 * Shows an update prompt built from UpdateData and, once confirmed, downloads the APK and hands it
 * to the installer. The layout is inflated into an empty Material alert dialog, and confirming
 * calls startDownload, which opens a horizontal progress dialog, registers a
 * DownloadProgressListener with ProgressManager and enqueues a Retrofit download.
 * ApkDownloadCallback writes the response body to a timestamped file, while the listener, fed by
 * ProgressManager's interceptor, updates the same progress dialog and starts installation from the
 * same path when done is reported.
 */
package com.brarelor.module_basis.dialog

import android.app.Dialog
import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.text.HtmlCompat
import api.UpdateApi
import app.base.BaseApplication
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.brarelor.lib_base.data.UpdateData
import com.brarelor.module_basis.databinding.DialogUpdateBinding
import download.progress.DownloadProgressHandler
import download.progress.ProgressManager
import android.net.Uri
import android.os.Looper
import android.util.Log
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import util.ApkInstaller
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class UpdateDialogFragment() : AppCompatDialogFragment() {

    // Kept in the arguments, so the dialog is rebuilt after a rotation or a process restore.
    constructor(updateData: UpdateData) : this() {
        arguments = Bundle().apply { putSerializable("updateData", updateData) }
    }

    /**
     * Read from the arguments on every access, so it throws if the fragment was created without
     * the UpdateData constructor.
     */
    private val updateData get() = requireArguments().getSerializable("updateData") as UpdateData

    private lateinit var binding: DialogUpdateBinding

    companion object {}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog starts empty; onViewCreated later puts the inflated layout into it.
        return MaterialAlertDialogBuilder(requireContext()).create()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = DialogUpdateBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.let {
            it.tvVersion.text = "${updateData.name} 更新功能"
            it.tvDes.text = HtmlCompat.fromHtml(updateData.content, HtmlCompat.FROM_HTML_MODE_COMPACT)
            it.btCancel.setOnClickListener {
                onCancelClick()
            }
            it.btConfirm.setOnClickListener {
                onUpdateClick()
            }
        }

        // Only in dialog mode is the layout placed into the AlertDialog; when embedded, the
        // returned view is used as it is.
        if (showsDialog) {
            (requireDialog() as AlertDialog).setView(binding.root)
        }
    }

    private fun onCancelClick() {
        dismiss()
    }

    private fun onUpdateClick() {
        // The prompt is closed before the download starts, so the progress dialog is the only one
        // left on screen.
        dismiss()
        startDownload()
    }

    fun startDownload() {
        val asyncDialog = ProgressDialog(context)
        // The two numbers are kilobytes, because the listener divides both values by 1024 before
        // setting them.
        asyncDialog.setProgressNumberFormat("%1d KB/%2d KB")
        asyncDialog.setTitle("下载")
        asyncDialog.setMessage("正在下载，请稍候...")
        asyncDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
        asyncDialog.setCancelable(false)
        asyncDialog.show()

        // The OkHttp client comes from ProgressManager's builder, so the response body reports
        // progress to whatever handler is registered there.
        val updateApi = Retrofit.Builder().addConverterFactory(GsonConverterFactory.create()).baseUrl("http://www.download.example")
            .client(ProgressManager.addProgressInterceptor(null)!!.build()).build()
            .create(UpdateApi::class.java)

        // A millisecond timestamp as the name gives each download its own file in the app's
        // external "apk" directory.
        val updatePath: String =
            "${BaseApplication.getInstance().getExternalFilesDir("apk")!!.absolutePath}/" + "${System.currentTimeMillis()}.apk"
        // The handler is registered before enqueue so that the first progress reports of this
        // download reach it.
        ProgressManager.setProgressHandler(DownloadProgressListener(asyncDialog, updatePath))
        updateApi.download(updateData.url).enqueue(ApkDownloadCallback(updatePath).apply { dialog = asyncDialog })
    }

    private class DownloadProgressListener(
        private val dialog: ProgressDialog, private val path: String
    ) : DownloadProgressHandler() {
        override fun onProgress(progress: Long, total: Long, done: Boolean) {
            Log.e("是否在主线程中运行", (Looper.getMainLooper() == Looper.myLooper()).toString())
            Log.e("onProgress", if (total > 0) String.format("%d%% done\n", 100 * progress / total)
            else String.format("%d bytes read\n", progress))
            Log.e("done", "--->" + done)

            // For example, a total of 2,500,000 bytes gives a max of 2441, and 1,048,576 bytes
            // read gives a progress of 1024.
            dialog.max = (total / 1024).toInt()
            dialog.progress = (progress / 1024).toInt()
            if (done) {
                // The same path that ApkDownloadCallback writes to is handed to the installer as a
                // Uri.
                ApkInstaller.install(BaseApplication.getInstance(), Uri.parse(path))
                dialog.dismiss()
            }
        }
    }

    private class ApkDownloadCallback(private val path: String) : Callback<ResponseBody> {
        var dialog: ProgressDialog? = null

        override fun onResponse(
            call: Call<ResponseBody>, response: Response<ResponseBody>
        ) {
            try {
                // With no body there is nothing to save, so the progress dialog is closed and the
                // method returns.
                val inputStream = response.body()?.byteStream() ?: run {
                    dialog?.dismiss()
                    return
                }

                val file = File(path)
                // The file is copied in 1 KB chunks, and use closes both streams even if a read or
                // write throws.
                FileOutputStream(file).use { fos ->
                    BufferedInputStream(inputStream).use { bis ->
                        val buffer = ByteArray(1024)
                        var len: Int
                        while (bis.read(buffer).also { len = it } != -1) {
                            fos.write(buffer, 0, len)
                            fos.flush()
                        }
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
                // A failed write closes the progress dialog, so it does not stay on screen, since
                // it cannot be cancelled.
                dialog?.dismiss()
            }
        }

        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            t.printStackTrace()
            // A network failure also closes the progress dialog, and nothing is installed.
            dialog?.dismiss()
        }
    }
}
