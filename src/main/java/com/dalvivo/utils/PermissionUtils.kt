/*
 * Builds lists of runtime permission names for camera, image, video and media access, chosen by
 * the running SDK level. Each getter builds a new list on every read. API 34 and up add partial
 * visual media access, API 33 and up use the granular media read permissions, and older versions
 * fall back to the shared storage pair.
 */
package com.dalvivo.utils

import android.Manifest
import android.os.Build

class PermissionUtils {
    companion object {

        /**
         * This is the legacy read and write storage pair, which every getter below appends on
         * versions before API 33.
         */
        val STORE_PERMISSIONS = listOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )

        /**
         * On API 34 this gives CAMERA, READ_MEDIA_VISUAL_USER_SELECTED and READ_MEDIA_IMAGES, and
         * on API 30 it gives CAMERA plus both storage permissions.
         */
        val IMAGE_PERMISSIONS: List<String>
            get() {
                val permissions = mutableListOf(Manifest.permission.CAMERA)

                // The level is written as the literal 34, from which the user-selected visual
                // media permission exists.
                if (Build.VERSION.SDK_INT >= 34)
                    permissions.add(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    permissions.add(Manifest.permission.READ_MEDIA_IMAGES)
                } else {
                    permissions.addAll(STORE_PERMISSIONS)
                }
                return permissions
            }

        val VIDEO_PERMISSIONS: List<String>
            get() {
                // The microphone is requested alongside the camera here, unlike in the image list.
                val permissions = mutableListOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)

                if (Build.VERSION.SDK_INT >= 34)
                    permissions.add(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    permissions.add(Manifest.permission.READ_MEDIA_VIDEO)
                    permissions.add(Manifest.permission.READ_MEDIA_AUDIO)
                } else {
                    permissions.addAll(STORE_PERMISSIONS)
                }
                return permissions
            }

        /**
         * This holds no camera or microphone permission, so below API 33 it is only the storage
         * pair.
         */
        val MEDIA_PERMISSIONS: List<String>
            get() {
                val permissions = mutableListOf<String>()

                if (Build.VERSION.SDK_INT >= 34)
                    permissions.add(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    permissions.add(Manifest.permission.READ_MEDIA_VIDEO)
                    permissions.add(Manifest.permission.READ_MEDIA_AUDIO)
                    permissions.add(Manifest.permission.READ_MEDIA_IMAGES)
                } else {
                    permissions.addAll(STORE_PERMISSIONS)
                }
                return permissions
            }

        /**
         * This equals MEDIA_PERMISSIONS with CAMERA placed first.
         */
        val CAMERA_MEDIA_PERMISSIONS: List<String>
            get() {
                val permissions = mutableListOf(Manifest.permission.CAMERA)

                if (Build.VERSION.SDK_INT >= 34)
                    permissions.add(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    permissions.add(Manifest.permission.READ_MEDIA_VIDEO)
                    permissions.add(Manifest.permission.READ_MEDIA_AUDIO)
                    permissions.add(Manifest.permission.READ_MEDIA_IMAGES)
                } else {
                    permissions.addAll(STORE_PERMISSIONS)
                }
                return permissions
            }
    }
}
