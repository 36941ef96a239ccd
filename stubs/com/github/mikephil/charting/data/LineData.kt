// Stand-in for the chart data types of MPAndroidChart (see charts.LineChart): entries, a labelled
// and coloured set of them, and the sets a chart draws.
package com.github.mikephil.charting.data

import android.graphics.Color

class Entry(val x: Float, val y: Float)

class LineDataSet(val entries: List<Entry>, val label: String?) {
    var color: Int = Color.BLACK
}

class LineData(vararg sets: LineDataSet) {
    val dataSets: List<LineDataSet> = sets.toList()
}
