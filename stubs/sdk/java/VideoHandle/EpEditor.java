// Stand-in for EpMedia (not served; the real one runs FFmpeg): merge() appends the MP4s' tracks in order with mp4parser, without re-encoding (size and frame rate are kept as given).
package VideoHandle;

import com.coremedia.iso.boxes.Container;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.authoring.tracks.AppendTrack;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Groups every clip's tracks by handler kind in first-seen order and appends each group into one
 * output track; progress after each clip is (i+1)/(n+1), so 1/3 then 2/3 for two clips, and any
 * exception calls onFailure.
 */
public final class EpEditor {
    private EpEditor() {
    }

    public static class OutputOption {
        public final String outPath;
        public int frameRate;
        private int width;
        private int height;

        public OutputOption(String outPath) {
            this.outPath = outPath;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }

    public static void merge(List<EpVideo> videos, OutputOption outputOption, OnEditorListener listener) {
        try {
            Map<String, List<Track>> tracksByKind = new LinkedHashMap<>();
            for (int i = 0; i < videos.size(); i++) {
                Movie movie = MovieCreator.build(videos.get(i).getVideoPath());
                for (Track track : movie.getTracks()) {
                    tracksByKind.computeIfAbsent(track.getHandler(), k -> new ArrayList<>()).add(track);
                }
                listener.onProgress((i + 1) / (float) (videos.size() + 1));
            }
            Movie result = new Movie();
            for (List<Track> tracks : tracksByKind.values()) {
                result.addTrack(new AppendTrack(tracks.toArray(new Track[0])));
            }
            Container out = new DefaultMp4Builder().build(result);
            try (FileOutputStream stream = new FileOutputStream(outputOption.outPath)) {
                out.writeContainer(stream.getChannel());
            }
            listener.onProgress(1f);
            listener.onSuccess();
        } catch (Exception e) {
            listener.onFailure();
        }
    }
}
