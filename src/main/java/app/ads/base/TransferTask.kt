/*
 * Runs one ad request using a Track's settings. start schedules it after a delay and hands it to
 * AdManager, and close cancels it and resets its slot controller. Status updates other than
 * SUCCESS or IDLE go straight to the listener, and CANCELLED or FAILED close the task first.
 * SUCCESS and IDLE go through notifyState, which finds or prepares a slot controller, reports the
 * outcome, and then calls complete.
 */
package app.ads.base

import app.book.core.view.ChildViewsProvider
import app.ads.banner.view.AdSlotController
import app.ads.banner.view.AdStatus
import app.ads.manager2.AdManager
import app.ads.ready.ReadyParamRegistry
import app.ui.message.text.DefaultMessageText
import app.book.model.FieldEntry
import app.book.model.Track
import app.ads.manager.LoaderConfig.StateRepository
import app.core.strings.StringDecoder
import app.core.text.DebugLogger
import app.log2.JsonLogger
import com.vg.nativecodec.NativeStringDecoder

/**
 * Extends BaseAdController to manage a single ad request task.
 */
class TransferTask(
	override val options: Track,
	override val request: FieldEntry,
	private val listener: ChildViewsProvider<AdStatus, String>
) : BaseAdController(options, request) {

	private val tag = NativeStringDecoder.decode(byteArrayOf(), 18) + request.label + "]"

	/**
	 * Reports SUCCESS when a slot controller is already set or can be prepared from
	 * ReadyParamRegistry, and stores a prepared one via setJob. Otherwise it reports FAILED,
	 * building a reason only when the status is not IDLE.
	 */
	private fun notifyState(status: AdStatus) {
		var job = getJob()
		var isError = true
		var reason = ""

		if (job == null) {
			job = ReadyParamRegistry.getInstance().prepareEntry(request)
			if (job == null) {
				if (status != AdStatus.IDLE) {
					val builder = StringBuilder()
						.append(NativeStringDecoder.decode(byteArrayOf(), 92))
						.append(request.label)
					reason = DebugLogger.buildDecoded(byteArrayOf(), 27, builder)
				}
				isError = false
			} else {
				setJob(job)
			}
		}
		val builder = StringBuilder()
		DebugLogger.appendDecoded(byteArrayOf(), 198, builder, isError)
		val message = DebugLogger.buildDecodedWith(byteArrayOf(), 89, builder, reason)
		JsonLogger.log(DefaultMessageText, tag, message)
		if (isError) {
			listener.accept(AdStatus.SUCCESS, reason)
		} else {
			listener.accept(AdStatus.FAILED, reason)
		}
	}

	override val priority: Int
		get() = options.flags

	override val chunkSize: Int
		get() = options.total

	override val bufferSize: Int
		get() = options.page

	/**
	 * After the base close, cancels this task in AdManager and resets the current slot controller,
	 * if there is one.
	 */
	override fun close() {
		super.close()
		AdManager.getInstance().cancel(this)
		val job = getJob()
		if (job != null) {
			job.onReset()
		}
	}

	/**
	 * Every non-null controller assigned here is made visible; null goes to the base without that
	 * step.
	 */
	override fun setJob(job: AdSlotController?) {
		super.setJob(job)
		if (job != null) {
			job.setVisible(true)
		}
	}

	override fun start() {
		val ttl = this@TransferTask.options.timestamp
		// A zero timestamp takes the delay from StateRepository's timeout for the request type; a
		// timestamp of 5000 is used as is.
		val scheduledTime = if (ttl != 0L) {
			ttl
		} else {
			val timeout = StateRepository.getInstance()
				.getTimeoutFor(request.type)
			timeout
		}
		this@TransferTask.scheduleAfterDelay(scheduledTime)
		AdManager.getInstance()
			.prioritize(this@TransferTask)
	}

	override fun onStateChanged(status: AdStatus, reason: String) {
		val builder = StringBuilder()
			.append(StringDecoder.decode(byteArrayOf(), 80))
			.append(status)
		val message = DebugLogger.buildDecodedWith(byteArrayOf(), 158, builder, reason)
		JsonLogger.log(DefaultMessageText, tag, message)
		if (status != AdStatus.SUCCESS && status != AdStatus.IDLE) {
			when (status) {
				AdStatus.CANCELLED, AdStatus.FAILED -> {
					close()
				}
				else -> {}
			}
			listener.accept(status, reason)
			return
		}
		// complete runs only after the listener has been given the outcome.
		notifyState(status)
		complete()
	}
}
