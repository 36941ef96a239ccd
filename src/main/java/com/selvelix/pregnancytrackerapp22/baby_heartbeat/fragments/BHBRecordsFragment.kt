/*
 * Lists recorded heartbeat audio files and lets the user play, delete or share each one.
 * onViewCreated reads the files from WaveformBuffer and wraps each one as a BHBRecord that is not
 * playing and has progress 0. It attaches a BHBRecordsAdapter whose click listener branches on the
 * clicked view's id, then registers the fragment on the shared AudioPlayer.instance. Playback
 * state lives in the adapter's items, and onPageChanged and stopPlayback each act only on the
 * first item with playing set. onCreateView must build binding first, because onViewCreated
 * attaches the adapter through it, and onDestroyView unregisters the fragment and clears binding.
 */
package com.selvelix.pregnancytrackerapp22.baby_heartbeat.fragments

import am.AdWaterfall

import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.LinearLayout

import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.ui.listeners.RecordsNavTarget

import listeners.StateListener

import com.selvelix.pregnancytrackerapp22.R
import com.selvelix.pregnancytrackerapp22.baby_heartbeat.models.BHBRecord

import waveform.WaveformBuffer

import app.audio.AudioPlayer
import app.audio.PlaybackCompletionListener
import app.audio.ProgressTicker

import viewlookup.ViewLookup as ViewFinder

import listeners.ItemClickListener

import com.selvelix.pregnancytrackerapp22.baby_heartbeat.adapters.BHBRecordsAdapter

import app.ui.layout.RecyclerListBinding

import common.FragmentUtils

class BHBRecordsFragment : Fragment(), StateListener {
    /**
     * Set only when onCreateView finds both required child views, and cleared in onDestroyView, so
     * every use goes through safe calls.
     */
    var binding: RecyclerListBinding? = null
    /**
     * Holds the list whose items carry each record's playing flag and progress percent.
     */
    var adapter: BHBRecordsAdapter? = null

    /**
     * Called through StateListener, and only resets the row state of the playing item.
     */
    override fun onReset() {
        stopPlayback()
    }

    override fun onPageChanged(currentMills: Int, totalMills: Int) {
        // Skips the update once the fragment or its context is gone.
        if (FragmentUtils.isFragmentUnavailable(this@BHBRecordsFragment) || context == null) return
        // define current progress and receive it to adapter
        adapter?.let {
            val items = it.items
            for ((index, item) in items.withIndex()) {
                if (item.playing) {
                    // Turns elapsed time into a fraction: for example 1500 of 6000 ms gives 0.25,
                    // which becomes progress 25 on the next line.
                    val current: Float = currentMills * 1f / totalMills * 1f
                    val progressPercent = (current * 100).toInt()
                    item.progress = progressPercent
                    // The item is stored back at the same index before the row is redrawn.
                    it.items[index] = item
                    it.notifyItemChanged(index)
                    // Stops at the first playing item, so any later item with the flag set is left
                    // unchanged.
                    return
                }
            }
        }
    }

    /**
     * Reads the record files again only to choose between the list and the no-data footer from
     * whether any files exist.
     */
    fun loadRecords() {
        // load records
        WaveformBuffer.getInstance()
        val records =
            WaveformBuffer.getRecordFiles(context)
        // wrap files as records
        val items = records.map {
            BHBRecord(
                false,
                it,
                0
            )
        }.toMutableList()
        // show no data view
        if (items.isEmpty()) {
            // With no files, the footer is shown and the list is hidden.
            binding?.footerContainer?.visibility = View.VISIBLE
            binding?.recyclerView?.visibility = View.GONE
        } else {
            binding?.footerContainer?.visibility = View.GONE
            binding?.recyclerView?.visibility = View.VISIBLE
        }
    }

    /**
     * Only clears the flag and progress of the first playing row; it does not touch the
     * MediaPlayer.
     */
    fun stopPlayback() {
        if (FragmentUtils.isFragmentUnavailable(this@BHBRecordsFragment) || context == null) return
        // reset the playing item's state
        adapter?.let {
            val items = it.items
            for ((index, item) in items.withIndex()) {
                if (item.playing) {
                    item.playing = false
                    item.progress = 0
                    it.items[index] = item
                    it.notifyItemChanged(index)
                    return
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching, because the fragment returns the root view itself.
        val view = inflater.inflate(R.layout.bhb_fragment_records, container, false)
        // bind the required child views
        var missingId = R.id.history_recyclerview
        // missingId always names the view being looked up, so the exception below reports
        // whichever one was absent.
        val recyclerView = ViewFinder.findChildViewById(R.id.history_recyclerview, view) as RecyclerView?
        if (recyclerView != null) {
            missingId = R.id.no_data_layout
            val noDataLayout = ViewFinder.findChildViewById(R.id.no_data_layout, view) as LinearLayout?
            if (noDataLayout != null) {
                // The inflated root is cast to LinearLayout, so the layout's root must be one.
                binding = RecyclerListBinding(view as LinearLayout, recyclerView, noDataLayout)
                // setup recycler view
                recyclerView.setHasFixedSize(true)
                val layoutManager = LinearLayoutManager(context)
                binding?.recyclerView?.layoutManager = layoutManager
                return binding?.root
            }
        }
        // Reached only when either required child view is missing.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the registration made in onViewCreated, and binding is dropped so destroyed
        // views are no longer held.
        AudioPlayer.instance?.listeners?.remove(this)
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        WaveformBuffer.getInstance()
        // load records
        val records =
            WaveformBuffer.getRecordFiles(context)
        // create data for adapter
        val items =
            records.map { BHBRecord(false, it, 0) }
                .toMutableList()
        // define adapter
        adapter = BHBRecordsAdapter(
            items,
            object : ItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    // A negative position, such as a row no longer bound, is ignored.
                    if (position < 0) return
                    // player button clicked
                    if (view != null && view.id == R.id.play_layout) {
                        if (FragmentUtils.isFragmentUnavailable(this@BHBRecordsFragment) || context == null || position < 0) return
                        // Any entry that is not a BHBRecord yields null, so the click does
                        // nothing.
                        val item = adapter?.let {
                            val any = it.items[position]
                            if (any is BHBRecord) any
                            else null
                        }
                        item?.let {
                            // Stop branch: it stops and releases the player, cancels the ticker
                            // and notifies every registered listener.
                            if (it.playing) {
                                // stop
                                if (AudioPlayer.instance == null) {
                                    // The shared player is created on demand, so each branch works
                                    // even before onViewCreated registers the fragment.
                                    AudioPlayer.instance = AudioPlayer()
                                }
                                val audioPlayer = AudioPlayer.instance!!
                                audioPlayer.mediaPlayer?.let { player ->
                                    player.stop()
                                    // stop comes before release, and the field is nulled so a
                                    // released player is never reused.
                                    player.release()
                                    audioPlayer.mediaPlayer = null
                                }
                                audioPlayer.ticker?.let { ticker ->
                                    audioPlayer.handler.removeCallbacks(ticker)
                                    audioPlayer.ticker = null
                                }
                                for (listener in audioPlayer.listeners) {
                                    listener.onStop()
                                }
                            } else {
                                // play
                                // stop the other one
                                stopPlayback()
                                // play clicked item
                                if (AudioPlayer.instance == null) {
                                    AudioPlayer.instance = AudioPlayer()
                                }
                                val audioPlayer = AudioPlayer.instance!!
                                val playContext = this@BHBRecordsFragment.context
                                val file = it.file
                                if (playContext != null) {
                                    // Any leftover player is released and dropped before a new one is
                                    // created, so only one MediaPlayer is held.
                                    audioPlayer.mediaPlayer?.let { previous ->
                                        previous.release()
                                        // Any leftover player is released and dropped before a new
                                        // one is created, so only one MediaPlayer is held.
                                        audioPlayer.mediaPlayer = null
                                    }
                                    try {
                                        // MediaPlayer.create returns null when the file cannot be
                                        // prepared; mediaPlayer is then null and nothing starts.
                                        val player = MediaPlayer.create(playContext, Uri.fromFile(file))
                                        audioPlayer.mediaPlayer = player
                                        if (player != null) {
                                            player.start()
                                            // Installed after start, and it is handed the shared
                                            // player.
                                            player.setOnCompletionListener(PlaybackCompletionListener(audioPlayer))
                                            audioPlayer.onPlaybackStarted()
                                            // An existing ticker is reused, and run() posts the
                                            // first progress tick at once.
                                            if (audioPlayer.ticker == null) {
                                                audioPlayer.ticker = ProgressTicker(audioPlayer)
                                            }
                                            audioPlayer.ticker?.run()
                                        }
                                    } catch (e: Exception) {
                                        // On failure the exception is only printed, and the row's
                                        // state depends on whether mediaPlayer was already set.
                                        e.printStackTrace()
                                    }
                                }
                            }
                            // set playing state
                            it.playing = !it.playing && AudioPlayer.instance?.mediaPlayer != null
                            // The flag was just toggled: a stopped item becomes false, and a
                            // started one becomes true only if a player exists. A failed create
                            // leaves it false.
                            adapter?.let { adapter ->
                                adapter.items[position] = it
                                adapter.notifyItemChanged(position)
                            }
                        }
                    }
                    // delete button clicked
                    else if (view != null && view.id == R.id.delete_layout) {
                        // Delete needs both the activity and the fragment to be available.
                        if (FragmentUtils.isActivityUnavailable(activity) || FragmentUtils.isFragmentUnavailable(this@BHBRecordsFragment) || context == null) return
                        val adm = activity?.let {
                            // The confirmation receives a title, a message and a RecordsNavTarget
                            // carrying this fragment and the row position. No file is removed
                            // here.
                            AdWaterfall(
                                it,
                                it.getString(R.string.bhb_delete_record),
                                it.getString(
                                    R.string.bhb_are_you_sure_to_delete_record
                                ),
                                RecordsNavTarget(
                                    this@BHBRecordsFragment,
                                    position
                                )
                            )
                        }
                        // adm is null only when activity is null, and then no dialog is shown.
                        adm?.show()
                    } // share button clicked
                    else if (view != null && view.id == R.id.share_layout) {
                        // Share uses the same guards as delete, plus the position check.
                        if (FragmentUtils.isActivityUnavailable(activity) || FragmentUtils.isFragmentUnavailable(this@BHBRecordsFragment) || context == null || position < 0) return
                        val item = adapter?.let {
                            val any = it.items[position]
                            if (any is BHBRecord) any
                            else null
                        }
                        item?.let {
                            // share
                            val ctx = context ?: return
                            val file = it.file
                            val intent = Intent(Intent.ACTION_SEND)
                            // The extension is taken from the file's URI, and a null file gives an
                            // empty string.
                            val exte = file?.let { fi ->
                                MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(fi).toString())
                            } ?: ""
                            if (exte == null) return
                            val mimeTypeFromExtension: String? =
                                MimeTypeMap.getSingleton().getMimeTypeFromExtension(exte)
                            intent.type = mimeTypeFromExtension
                            val packageName = ctx.applicationContext.packageName
                            // The receiving app needs this flag to read the content URI.
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

                            // This authority must match the FileProvider's, or getUriForFile
                            // throws IllegalArgumentException.
                            val buffer = "${ctx.packageName}.admfileprovider"

                            intent.putExtra(
                                Intent.EXTRA_STREAM,
                                file?.let { f ->
                                    FileProvider.getUriForFile(
                                        ctx,
                                        buffer,
                                        f
                                    )
                                })
                            // Adds text naming the app's store page, built from packageName.
                            intent.putExtra(
                                Intent.EXTRA_TEXT,
                                "https://play.google.com/store/apps/details?id=$packageName"
                            )
                            // The chooser is given an empty title.
                            ctx.startActivity(
                                Intent.createChooser(
                                    intent,
                                    ""
                                )
                            )
                        }
                    }
                }
            }
        )
        // Skipped when binding is null, and in that case the list shows no adapter.
        binding?.recyclerView?.adapter = adapter
        // load records
        loadRecords()
        // The shared player is created if needed and the fragment is added to its listeners;
        // onDestroyView removes it.
        if (AudioPlayer.instance == null) {
            AudioPlayer.instance = AudioPlayer()
        }
        AudioPlayer.instance!!.listeners.add(this)
    }
}
