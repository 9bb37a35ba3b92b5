/*
 * Turns action strings posted to recorderActionStateFlow into startService intents for
 * RecorderService, and holds recorder state and timer flows that other code updates through the
 * two setters. A coroutine started in init collects the action flow for as long as the repository
 * exists, so callers only assign the flow's value; the state and timer flows are written here but
 * never read.
 */
package com.aldetia.soundrecorder2.repository

import android.app.Application
import android.content.Intent
import android.util.Log
import com.aldetia.soundrecorder2.fragments.recorder.model.RecorderStateModel
import com.aldetia.soundrecorder2.fragments.recorder.model.RecorderTimerModel
import com.aldetia.soundrecorder2.services.RecorderService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class RecorderServiceRepository(applicationContext: Application) {

    val context: Application = applicationContext
    val TAG: String = javaClass.canonicalName
    /**
     * Collection runs on the main dispatcher, and nothing here cancels this scope, so the
     * collector outlives any single screen.
     */
    private val ioScope = CoroutineScope(Dispatchers.Main)


    /**
     * Starts out stopped until setRecorderStateFlow replaces it.
     */
    val recorderStateFlow: MutableStateFlow<RecorderStateModel> =
        MutableStateFlow(RecorderStateModel("STATE_STOPPED", true))

    /**
     * Zero elapsed value paired with its formatted text.
     */
    val timer:MutableStateFlow<RecorderTimerModel> = MutableStateFlow(RecorderTimerModel(0F,"00:00:00"))

    /**
     * Null means no request yet; a StateFlow skips a value equal to its current one, so posting
     * the same action twice in a row dispatches it only once.
     */
    val recorderActionStateFlow:MutableStateFlow<String?> = MutableStateFlow(null)

    var action:String?= null

    init {
        // Forward each requested action to the recorder service
        ioScope.launch {
            recorderActionStateFlow.collect{
                // The initial null, and any string not matched below, send no intent.
                it?.let {
                    Log.e(TAG,it)
                    when(it){
                        "ACTION_START_RECORDING_SERVICE"->{
                            startRecorderService()
                        }
                        "ACTION_STOP_RECORDING_SERVICE"->{
                            stopRecorderService()
                        }
                        "ACTION_PAUSE_RECORDING"->{
                            pauseRecorderService()
                        }
                        "ACTION_RESUME_RECORDING"->{
                            resumeRecorderService()
                        }
                        "ACTION_ABORT_RECORDING"->{
                            abortRecorderService()
                        }
                    }
                }
            }
        }
    }

    private fun abortRecorderService(){
        Intent(context, RecorderService::class.java).also {
            it.action = "ACTION_ABORT_RECORDING"
            context.startService(it)
        }
    }

    private fun pauseRecorderService(){
        Intent(context, RecorderService::class.java).also {
            it.action = "ACTION_PAUSE_RECORDING"
            context.startService(it)
        }
    }
    private fun resumeRecorderService(){
        Intent(context, RecorderService::class.java).also {
            it.action = "ACTION_RESUME_RECORDING"
            context.startService(it)
        }
    }
    private fun startRecorderService() {
        Intent(context, RecorderService::class.java).also {
            it.action = "ACTION_START_RECORDING_SERVICE"
            context.startService(it)
        }
    }

    /**
     * The intent carries "ACTION_STOP_RECORDING" rather than the requested action name, plus a
     * CATEGORY_ID extra of -1.
     */
    private fun stopRecorderService() {
        Intent(context, RecorderService::class.java).also {
            it.action = "ACTION_STOP_RECORDING"
            it.putExtra ("CATEGORY_ID", -1)
            context.startService(it)
        }
    }


    /**
     * Observers of the flow see the new state unless it equals the current one.
     */
    fun setRecorderStateFlow(state:RecorderStateModel){
        recorderStateFlow.value = state
    }

    fun setTimer(timer:RecorderTimerModel){
        this.timer.value = timer
    }


}
