/*
 * Shows a bottom sheet that lists string options as checkboxes and collects the checked ones into
 * a set, in either single-select mode or multi-select mode capped at three items. The constructor
 * inflates the sheet and wires its cancel and confirm buttons to onClick. setItems must run before
 * show2 so the rows exist. On confirm, a non-empty selection goes to the SelectListener and the
 * sheet closes. An empty selection only shows a toast.
 */
package com.brarelor.module_mine.weight

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.brarelor.module_mine.R

public class BottomSheetSelectDialog(private val context: Context) : View.OnClickListener {
    private val dialog = BottomSheetDialog(context)
    /**
     * Container that setItems fills with one inflated row per option.
     */
    private val listLayout: LinearLayout
    /**
     * Shared by every checkbox listener and handed to the listener on confirm; it is created on
     * the first setItems call and kept afterwards.
     */
    private var selectedItems: MutableSet<String>? = null
    private var listener: SelectListener? = null
    private var multiSelect = false
    /**
     * Rows are appended on each setItems call and never cleared, so calling it twice shows both
     * lists and the preselect index counts across all rows.
     */
    private val checkBoxes: MutableList<CheckBox> = mutableListOf()

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_multi_remind, null, false)
        dialog.setContentView(view)
        // 底部列表的控件
        listLayout = view.findViewById(R.id.lyDialog_list)
        val tvDialog_remind_cancel = view.findViewById<TextView>(R.id.tvDialog_Remind_cancel)
        val tvDialog_remind_confirm = view.findViewById<TextView>(R.id.tvDialog_Remind_confirm)
        tvDialog_remind_confirm.setOnClickListener(this)
        tvDialog_remind_cancel.setOnClickListener(this)
    }

    /**
     * Gives single-select its radio-like behaviour. Each box it turns off fires its own listener,
     * which removes that box's item; the selected item has already been re-added, so it stays.
     */
    private fun uncheckOthers(selected: CheckBox) {
        for (checkBox in checkBoxes) {
            if (checkBox !== selected) {
                checkBox.isChecked = false
            }
        }
    }

    fun setItems(data: Array<String>, isMulti: Boolean, selected: Int) {
        multiSelect = isMulti
        if (selectedItems == null) {
            selectedItems = HashSet()
        }
        data.forEach { item ->
            val layout =
                LayoutInflater.from(context).inflate(R.layout.view_bottom_remind, listLayout, false)
            val checkBox: CheckBox = layout.findViewById(R.id.rbRemind)
            checkBox.text = item
            // 设置多选
            checkBox.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    // Single-select clears the set first, so only the newest checked item remains.
                    if (!multiSelect) {
                        selectedItems!!.clear()
                        selectedItems!!.add(item)
                        uncheckOthers(checkBox)
                    } else {
                        // With A, B and C already selected, checking D finds size 3, shows the
                        // toast and reverts D. The revert fires this listener again with isChecked
                        // false, and removing the absent D changes nothing.
                        if (selectedItems!!.size >= 3) {
                            Toast.makeText(context, "不得选择超过三个", Toast.LENGTH_LONG).show()
                            checkBox.isChecked = false
                            return@setOnCheckedChangeListener
                        }
                        selectedItems!!.add(item)
                    }
                } else {
                    selectedItems!!.remove(item)
                }
            }
            checkBoxes.add(checkBox)
            val params =
                LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f)
            params.gravity = Gravity.CENTER
            listLayout.addView(layout, params)
        }
        // 设置默认选中项
        checkBoxes.forEachIndexed { index, checkBox ->
            checkBox.isChecked = index == selected
        }

    }

    fun setListener(listener: SelectListener) {
        this.listener = listener
    }

    /**
     * 显示弹窗
     */
    fun show2() {
        dialog.show()
    }


    override fun onClick(v: View) {
        // Cancel closes the sheet without notifying the listener and keeps the current selection.
        if (v.id == R.id.tvDialog_Remind_cancel) {
            dialog.dismiss()
        } else if (v.id == R.id.tvDialog_Remind_confirm) {
            if (selectedItems?.isNotEmpty() == true) {
                // The listener receives the dialog's own mutable set, so later checkbox changes
                // alter the set it holds.
                listener?.onSelected(selectedItems!!)
                dialog.dismiss()
                return
            }
            Toast.makeText(context, "至少选择一项", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * 点击事件回调
     */
    interface SelectListener {
        /**
         * @param checkedItems 选中的key value
         */
        fun onSelected(checkedItems: Set<String>)
    }
}
