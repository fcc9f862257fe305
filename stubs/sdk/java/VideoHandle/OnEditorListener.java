// Stand-in for EpMedia (not served): told how a video edit ended.
package VideoHandle;

public interface OnEditorListener {
    void onSuccess();

    void onFailure();

    void onProgress(float progress);
}
