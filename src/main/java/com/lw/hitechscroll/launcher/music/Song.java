/*
 * Holds one track's metadata for the song list. The fields are package-private, so code in this
 * package can read them directly, and the class is Serializable.
 */
package com.lw.hitechscroll.launcher.music;

import java.io.Serializable;

public class Song implements Serializable {
	String title;
	String artist;
	String album;
	/**
	 * The duration is kept as text; SongListAdapter parses it as an integer and falls back to a
	 * default when parsing fails.
	 */
	String duration;
	String path;
	long addedTime;
	/**
	 * SongListAdapter reads the first character of the sort key for letter lookups, so the key
	 * must be non-empty for every listed song.
	 */
	private String sortKey;
	long songId;
	long albumId;


    public long getSongId(){
        return songId;
    }
	public void setAddedTime(long addedTime) {
		this.addedTime = addedTime;
	}

	public String getPath(){
        return path;
    }
	public String getDuration() {
		return duration;
	}

	public String getTitle() {
		return title;
	}

	public String getSortKey() {
		return sortKey;
	}

	/**
	 * 设置歌曲ID
	 * @param songId
	 */
	public void setSongId(long songId){
	    this.songId=songId;
    }

	public String getArtist() {
		return artist;
	}

	/**
	 * 设置路径
	 * */
	public void setPath(String path){
	    this.path=path;
	}

	/**
	 * 设置歌曲播放时间
	 * @param duration
     */
	public void setDuration(String duration){
		this.duration=duration;
	}
	/**
	 * 设置歌曲名称
	 * */
	public void setTitle(String title){
	    this.title=title;
	}
	/**
	 * 设置排序 key
     */
	public void setSortKey(String sortKey) {
		this.sortKey = sortKey;
	}
	/**
	 * 设置专辑
	 * */
	public void setAlbum(String album) {
		this.album = album;
	}

	public long getAlbumId() {
		return albumId;
	}

	/**
	 * 设置专辑ID
	 * @param albumId
	 */
	public void setAlbumId(long albumId) {
		this.albumId = albumId;
	}

	/**
	 * 设置歌手
	 * */
	public void setArtist(String artist){
	    this.artist=artist;
	}
}
