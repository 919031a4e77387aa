/*
 * Router action that opens the face recognition screen for the device index in the request data
 * and answers success right after starting it.
 */
package com.dratelor.newplay.modularization;

import android.content.Context;
import android.content.Intent;

import com.dratelor.play2.facerecognition.JVFaceRecognitionActivity;
import com.spinytech.macore.MaAction;
import com.spinytech.macore.MaActionResult;

import java.util.HashMap;

public class FaceRecognition extends MaAction {

    @Override
    public  MaActionResult invoke(Context context, HashMap<String, String> data) {

        Intent playIntent = new Intent(context,JVFaceRecognitionActivity.class);
        playIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // deviceIndex must be an integer string; parseInt throws when it is missing or malformed,
        // before any activity starts.
        playIntent.putExtra("deviceIndex",Integer.parseInt(data.get("deviceIndex")));
        context.startActivity(playIntent);
        return new MaActionResult.Builder().code(0).msg("success").data("").build();
    }

    @Override
    public  boolean isAsync(Context context, HashMap<String, String> data){
        return true;
    }
}
