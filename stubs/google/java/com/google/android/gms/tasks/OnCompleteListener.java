// Stand-in for Google's class of the same name, used only to compile and test the SDK here; not shipped.
package com.google.android.gms.tasks;

import androidx.annotation.NonNull;

public interface OnCompleteListener<T> {
    void onComplete(@NonNull Task<T> task);
}
