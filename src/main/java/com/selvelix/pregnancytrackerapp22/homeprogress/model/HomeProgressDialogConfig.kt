/*
 * Pages, closing page and total duration of the home progress dialog.
 */
package com.selvelix.pregnancytrackerapp22.homeprogress.model

data class HomeProgressDialogConfig(
    val progressPages: List<HomeProgressPage>,
    val lastPage: HomeProgressLastPage,
    val totalProgressDuration: Long = 6_000L
)
