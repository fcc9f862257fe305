// Stand-in for Skeleton (not served): puts a placeholder layout in place of a view, or rows of it in place of a list's adapter.
package com.ethanhua.skeleton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class Skeleton {
    private Skeleton() {
    }

    public static RecyclerViewSkeletonScreen.Builder bind(RecyclerView recyclerView) {
        return new RecyclerViewSkeletonScreen.Builder(recyclerView);
    }

    public static ViewSkeletonScreen.Builder bind(View view) {
        return new ViewSkeletonScreen.Builder(view);
    }

    public static final class ViewSkeletonScreen implements SkeletonScreen {
        private final View view;
        private final int layoutRes;
        private View placeholder;

        ViewSkeletonScreen(View view, int layoutRes) {
            this.view = view;
            this.layoutRes = layoutRes;
        }

        @Override
        public void show() {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent == null || placeholder != null) {
                return;
            }
            int index = parent.indexOfChild(view);
            placeholder = LayoutInflater.from(view.getContext()).inflate(layoutRes, parent, false);
            parent.removeView(view);
            parent.addView(placeholder, index, view.getLayoutParams());
        }

        @Override
        public void hide() {
            if (placeholder == null) {
                return;
            }
            ViewGroup parent = (ViewGroup) placeholder.getParent();
            if (parent != null) {
                int index = parent.indexOfChild(placeholder);
                parent.removeView(placeholder);
                parent.addView(view, index, placeholder.getLayoutParams());
            }
            placeholder = null;
        }

        public static final class Builder {
            private final View view;
            /**
             * This stays 0 unless load is called, and inflating 0 fails; the Skeleton library
             * falls back to its own default skeleton layout, and the list builder here lacks that
             * fallback too.
             */
            private int layoutRes;

            Builder(View view) {
                this.view = view;
            }

            public Builder load(int layoutRes) {
                this.layoutRes = layoutRes;
                return this;
            }

            /**
             * Here, as in the list builder, the flag is ignored, so the placeholder never
             * shimmers; in the Skeleton library shimmer is on by default and animates the loaded
             * layout.
             */
            public Builder shimmer(boolean shimmer) {
                return this;
            }

            public ViewSkeletonScreen show() {
                ViewSkeletonScreen screen = new ViewSkeletonScreen(view, layoutRes);
                screen.show();
                return screen;
            }
        }
    }

    public static final class RecyclerViewSkeletonScreen implements SkeletonScreen {
        private static final int COUNT = 10;

        private final RecyclerView recyclerView;
        private final RecyclerView.Adapter<?> actualAdapter;
        private final int layoutRes;

        RecyclerViewSkeletonScreen(RecyclerView recyclerView, RecyclerView.Adapter<?> actualAdapter, int layoutRes) {
            this.recyclerView = recyclerView;
            this.actualAdapter = actualAdapter;
            this.layoutRes = layoutRes;
        }

        @Override
        public void show() {
            recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    View row = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
                    return new RecyclerView.ViewHolder(row) {
                    };
                }

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                }

                @Override
                public int getItemCount() {
                    return COUNT;
                }
            });
        }

        @Override
        public void hide() {
            recyclerView.setAdapter(actualAdapter);
        }

        public static final class Builder {
            private final RecyclerView recyclerView;
            private RecyclerView.Adapter<?> adapter;
            private int layoutRes;

            Builder(RecyclerView recyclerView) {
                this.recyclerView = recyclerView;
                this.adapter = recyclerView.getAdapter();
            }

            public Builder adapter(RecyclerView.Adapter<?> adapter) {
                this.adapter = adapter;
                return this;
            }

            public Builder load(int layoutRes) {
                this.layoutRes = layoutRes;
                return this;
            }

            public Builder shimmer(boolean shimmer) {
                return this;
            }

            public RecyclerViewSkeletonScreen show() {
                RecyclerViewSkeletonScreen screen = new RecyclerViewSkeletonScreen(recyclerView, adapter, layoutRes);
                screen.show();
                return screen;
            }
        }
    }
}
