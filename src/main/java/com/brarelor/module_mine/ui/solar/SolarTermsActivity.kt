/*
 * Builds this year's list once in onCreate from SolarTermsProvider and hands it to
 * SolarTermsAdapter. It reuses the shared activity_mine_list layout, setting only its title and
 * back button.
 */
package com.brarelor.module_mine.ui.solar

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.WindowCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.InsetsListeners
import com.alibaba.android.arouter.facade.annotation.Route
import com.brarelor.lib_base.base.BaseActivity
import com.brarelor.module_mine.R
import com.brarelor.module_mine.adapter.SolarTermsAdapter
import com.brarelor.module_mine.data.SolarTermsData
import solarterm.SolarTermsProvider
import java.util.Calendar

/** The 24 solar terms of this year with their dates; a row opens its detail. */
@Route(path = "/mine/solar_terms")
class SolarTermsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContentView(R.layout.activity_mine_list)
        findViewById<View>(R.id.status_bar_view).setOnApplyWindowInsetsListener(InsetsListeners)
        findViewById<View>(R.id.ivMineList_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tvMineList_title).text = "二十四节气"
        val list = findViewById<RecyclerView>(R.id.rvMineList_list)
        list.layoutManager = LinearLayoutManager(this)
        // The year is read from the device clock once, so the list is not rebuilt if the year
        // changes while the screen is open.
        list.adapter = SolarTermsAdapter(termsOf(Calendar.getInstance()[Calendar.YEAR]))
    }

    companion object {
        // Each entry of SolarTermsProvider is "yyyyMMdd" followed by the term's name
        fun termsOf(year: Int): List<SolarTermsData> = SolarTermsProvider.getSolarTerms(year).map {
            // Example: "20240320春分" gives the name "春分" and the date "3月20日"; toInt drops the
            // leading zero of "03". An entry shorter than eight characters makes substring throw.
            SolarTermsData(it.substring(8), "${it.substring(4, 6).toInt()}月${it.substring(6, 8).toInt()}日")
        }
    }
}
