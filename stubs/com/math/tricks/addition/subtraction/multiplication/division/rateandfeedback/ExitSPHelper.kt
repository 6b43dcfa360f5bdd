// Stands in for the rate-and-exit helper library's store: rating and exit-prompt state kept in
// SharedPreferences.
package com.math.tricks.addition.subtraction.multiplication.division.rateandfeedback

import android.content.Context

class ExitSPHelper(context: Context) {

    private val prefs = context.getSharedPreferences("exit_rate", Context.MODE_PRIVATE)

    fun isRated() = prefs.getBoolean("is_rated", false)

    fun saveRate(isRated: Boolean) = prefs.edit().putBoolean("is_rated", isRated).apply()

    fun isDismissed() = prefs.getBoolean("is_dismissed", false)

    fun saveDismissed(isDismissed: Boolean) = prefs.edit().putBoolean("is_dismissed", isDismissed).apply()

    fun getExitCount() = prefs.getInt("exit_count", 0)

    fun updateExitCount() = prefs.edit().putInt("exit_count", getExitCount() + 1).apply()

    fun saveRatingCount(rating: Int) = prefs.edit().putInt("rating_count", rating).apply()
}
