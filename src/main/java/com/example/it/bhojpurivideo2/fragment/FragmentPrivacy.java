package com.example.it.bhojpurivideo2.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import com.example.it.bhojpurivideo2.R;

public class FragmentPrivacy extends DialogFragment {

    public static FragmentPrivacy newInstance() {
        // Takes no arguments; the dialog's title and text come wholly from string resources.
        return new FragmentPrivacy();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The message scrolls by itself when the policy is longer than the screen.
        return new AlertDialog.Builder(getActivity()).setTitle(R.string.privacy).setMessage(R.string.privacy_policy).create();
    }
}
