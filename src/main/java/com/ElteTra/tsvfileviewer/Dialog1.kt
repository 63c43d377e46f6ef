/*
 * Shows a file-chooser dialog rooted at external storage. Picking a file whose extension is tsv,
 * in any letter case, opens TsvViewerActivity with that file's name and absolute path. Any other
 * pick only shows a toast.
 */
package com.ElteTra.tsvfileviewer

import android.content.Context
import android.content.Intent
import android.os.Environment
import android.widget.Toast
import com.ElteTra.tsvfileviewer.purse.Data
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.files.fileChooser
import java.io.File

fun dialogplay(context: Context){
    val data=Data.getInstance()


    val initialFolder = File(Environment.getExternalStorageDirectory(), "")

    MaterialDialog(context).show {
        positiveButton {
        }

        fileChooser(context, initialFolder, selection = { dialog: MaterialDialog, file: File ->
            when(file.extension.toLowerCase()) {
                "tsv" -> {
                    val intent = Intent(context, TsvViewerActivity::class.java)
                    // The activity gets the short file name under "name" and the full path under
                    // "filename".
                    intent.putExtra("name",file.name)
                    intent.putExtra("filename",file.absolutePath)
                    context.startActivity(intent)
                    // The chooser closes only after a TSV launch, so a wrong pick leaves it open
                    // for another try.
                    dialog.cancel()
                }
                else -> {
                    Toast.makeText(context, "Select TSV File!", Toast.LENGTH_LONG).show()
                }
            }
        })
        negativeButton {
        }
    }
}
