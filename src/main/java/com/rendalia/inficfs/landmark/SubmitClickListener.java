/*
 * Checks LandmarkFormFragment's inputs when submit is clicked. Once every check passes, it marks
 * the form as submitting and sends a request through remoteLoader with the form's callback. Checks
 * run in a fixed order: spinner, name, type, code, then detail. The first failure stops the chain
 * with a toast, and for a text field it also moves focus to that input.
 */
package com.rendalia.inficfs.landmark;

import android.view.View;

import unnamed.StringDecoder;

class SubmitClickListener implements View.OnClickListener {
    final LandmarkFormFragment form;

    SubmitClickListener(LandmarkFormFragment form) {
        this.form = form;
    }

    @Override
    public void onClick(View view) {
        try {
            // getSelectedItemPosition returns -1 when nothing is selected, for example when the
            // spinner has no adapter or no items.
            if (this.form.categorySpinner.getSelectedItemPosition() > -1) {
                // Only exactly empty text is rejected; a field holding only spaces passes.
                if (!this.form.nameInput.getText().toString().equals("")) {
                    if (!this.form.typeInput.getText().toString().equals("")) {
                        if (!this.form.codeInput.getText().toString().equals("")) {
                            if (!this.form.detailInput.getText().toString().equals("")) {
                                // Set before the request goes out; in the code here only
                                // applyStyles clears it again.
                                this.form.submitting = true;

                                this.form.remoteLoader.request(
                                    StringDecoder.decode(""),
                                    StringDecoder.decode(""),
                                    StringDecoder.decode(""),
                                    this.form.callback
                                );
                            } else {
                                ToastUtil.showToast(this.form.getContext().getApplicationContext(), StringDecoder.decode(""));
                                this.form.detailInput.requestFocus();
                            }
                        } else {
                            ToastUtil.showToast(this.form.getContext().getApplicationContext(), StringDecoder.decode(""));
                            this.form.codeInput.requestFocus();
                        }
                    } else {
                        ToastUtil.showToast(this.form.getContext().getApplicationContext(), StringDecoder.decode(""));
                        this.form.typeInput.requestFocus();
                    }
                } else {
                    ToastUtil.showToast(this.form.getContext().getApplicationContext(), StringDecoder.decode(""));
                    this.form.nameInput.requestFocus();
                }
            } else {
                // A missing category only shows a toast; focus stays where it was.
                ToastUtil.showToast(this.form.getContext().getApplicationContext(), StringDecoder.decode(""));
            }
        } catch (Exception error) {
            ToastUtil.showToast(this.form.getContext().getApplicationContext(), StringDecoder.decode("").concat(error.toString()));
        }
    }
}
