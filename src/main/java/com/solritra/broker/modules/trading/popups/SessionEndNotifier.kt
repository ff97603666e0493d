/*
 * Every 30 seconds, on the UI thread, checks whether the selected asset's session for the current
 * UTC weekday ends within the next hour by server time. If it does, the callback receives that
 * finish time as a Date. The weekday key is the server clock's English short day name in
 * lowercase, looked up in the asset's schedule. start creates one timer and stop cancels it, so a
 * later start schedules a new one.
 */
package com.solritra.broker.modules.trading.popups

import com.solritra.broker.concurrency.UiThread
import com.solritra.broker.data.types.Asset
import com.solritra.broker.data.types.TimeInterval
import com.solritra.broker.trading.AssetManager
import com.solritra.broker.trading.ServerTimeRequest
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneOffset

class SessionEndNotifier(private val tabManager: AssetManager, private val timeLoader: ServerTimeRequest) {

	private var timer: Timer? = null
	private var onTimeChanged: ((Date) -> Unit)? = null

	fun setOnTimeChanged(onTimeChanged: ((Date) -> Unit)?) {
		this.onTimeChanged = onTimeChanged
	}

	private fun getLocalTime(): LocalTime {
		val zonedDateTime = LocalDateTime.ofInstant(Instant.ofEpochMilli(timeLoader.getServerTimeMillis()), ZoneOffset.UTC)
		return zonedDateTime.toLocalTime()
	}

	private val calendarAt
		get() = timeLoader.getServerTimeMillis().let { getCalendarAt(it, TimeZone.getTimeZone("UTC")) }

	// Returns day of week like mon, tue, wed, thu, fri, sat, sun (lowercase)
	private val dayOfWeekShort
		get() = calendarAt.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.ENGLISH).lowercase()

	fun start() {
		// Repeated start calls do nothing while a timer exists, so checks never run twice.
		if (timer == null) {
			timer = Timer()
			timer?.let { scheduleTimer(it) }
		}
	}

	fun stop() {
		timer?.cancel()
		// A cancelled Timer cannot be scheduled again, so clearing it lets start make a new one.
		timer = null
	}

	private fun scheduleTimer(timer: Timer) {
		// A zero delay runs the first check at once, then every checkPeriodMillis.
		timer.schedule(object : TimerTask() {
			override fun run() {
				UiThread.runOnUiThread {
					// A tick with no selected asset at index 0 is skipped.
					val asset = tabManager.getSelectedAsset(0) ?: return@runOnUiThread
					notifyIfFinishing(asset)
				}
			}
		}, 0, checkPeriodMillis)
	}

	private fun notifyIfFinishing(asset: Asset) {
		// No schedule entry for today's key means no notice.
		val closestDay = asset.schedule[dayOfWeekShort] ?: return
		if (isEndingSoon(closestDay)) {
			// The finish time is put on the current UTC date from the device clock, not from
			// server time.
			val time = closestDay.finishLocalTime.atToday()
			onTimeChanged?.invoke(time.toDate())
		}
	}

	private fun getCalendarAt(timeMillis: Long, timeZone: TimeZone) =
		Calendar.getInstance().apply {
			this.timeZone = timeZone
			this.timeInMillis = timeMillis
		}

	private fun isEndingSoon(interval: TimeInterval): Boolean {
		if (interval.isNonStop) return false
		val finishTime = interval.finishLocalTime
		val currentTime = getLocalTime()
		// Difference in seconds of the day; finish 18:00 is 64800 and now 17:30 is 63000, so 1800
		// remains, while now 18:10 gives -600.
		val remainingSeconds = (finishTime.toSecondOfDay() - currentTime.toSecondOfDay()).toLong()

		// Only the upper end is used: last is 1, giving a 3600 second limit.
		val hoursToWait = 0..1

		// The range is inclusive: from the finish time itself up to one hour before it passes, while a past finish does not.
		return remainingSeconds in 0..TimeUnit.HOURS.toSeconds(hoursToWait.last.toLong())
	}

	private fun LocalTime.atToday(): LocalDateTime {
		return this.atDate(LocalDate.now(ZoneOffset.UTC))
	}

	private fun LocalDateTime.toDate(): Date {
		return Date(this.atZone(ZoneOffset.UTC).toInstant().toEpochMilli())
	}

	companion object {
		private val checkPeriodMillis = TimeUnit.SECONDS.toMillis(30)
	}

}
