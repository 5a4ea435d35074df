/*
 * Item model for a music track whose status, title, artist, duration and position are each held as
 * an ObservableValue, so that observers can follow changes to a single field. The nested Builder
 * collects those observables, and build hands them to a new MusicInfo2 through its setters; fields
 * left unset stay null.
 */
package com.baidu.carlife.logic.music.model;

import com.baidu.carlife.mvp.model.ItemModel;
import com.baidu.carlife.mvp.observable.ObservableValue;

public class MusicInfo2 implements ItemModel {

    private ObservableValue<Integer> status;

    private ObservableValue<String> title;

    private ObservableValue<String> artist;

    private ObservableValue<Integer> duration;

    private ObservableValue<Integer> position;

    @Override
    public ObservableValue<Integer> getStatus() {
        return status;
    }

    @Override
    public void setStatus(ObservableValue<Integer> status) {
        this.status = status;
    }

    public ObservableValue<String> getTitle() {
        return title;
    }

    public void setTitle(ObservableValue<String> title) {
        this.title = title;
    }

    public ObservableValue<String> getArtist() {
        return artist;
    }

    public void setArtist(ObservableValue<String> artist) {
        this.artist = artist;
    }

    public ObservableValue<Integer> getDuration() {
        return duration;
    }

    public void setDuration(ObservableValue<Integer> duration) {
        this.duration = duration;
    }

    public ObservableValue<Integer> getPosition() {
        return position;
    }

    public void setPosition(ObservableValue<Integer> position) {
        this.position = position;
    }

    /**
     * build does not reset the builder, so repeated calls yield separate MusicInfo2 objects that
     * share the same ObservableValue instances.
     */
    public static final class Builder {

        private ObservableValue<Integer> status;
        private ObservableValue<String> title;
        private ObservableValue<String> artist;
        private ObservableValue<Integer> duration;
        private ObservableValue<Integer> position;

        /**
         * Private, so builders are obtained only through create.
         */
        private Builder () { }

        public static Builder create() {
            return new Builder();
        }

        public Builder setStatus(ObservableValue<Integer> status) {
            this.status = status;
            return this;
        }

        public Builder setTitle(ObservableValue<String> title) {
            this.title = title;
            return this;
        }

        public Builder setArtist(ObservableValue<String> artist) {
            this.artist = artist;
            return this;
        }

        public Builder setDuration(ObservableValue<Integer> duration) {
            this.duration = duration;
            return this;
        }

        public Builder setPosition(ObservableValue<Integer> position) {
            this.position = position;
            return this;
        }

        /**
         * Starts a new builder with the same five references, not copies of the observables, so a
         * value set through one observable is seen by items built from either builder.
         */
        public Builder copy() {
            return create().setStatus(status)
                    .setTitle(title)
                    .setArtist(artist)
                    .setDuration(duration)
                    .setPosition(position);
        }

        /**
         * Every field goes through the public setters, so a builder with nothing set produces an
         * item whose five observables are all null.
         */
        public MusicInfo2 build() {
            MusicInfo2 item =
                    new MusicInfo2();
            item.setStatus(status);
            item.setTitle(title);
            item.setArtist(artist);
            item.setDuration(duration);
            item.setPosition(position);
            return item;
        }
    }
}
