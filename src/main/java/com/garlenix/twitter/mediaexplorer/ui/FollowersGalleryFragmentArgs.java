/*
 * Holds the two optional navigation arguments for the followers gallery, a screen name and a
 * TwitterUser, in one map keyed by their string names. Instances come from a Bundle, a
 * SavedStateHandle or the Builder, and they can be written back to either container. Reading from
 * a container stores null for any missing key, so the getters return null rather than failing.
 * equals, hashCode and toString all go through the getters, so a missing key counts the same as a
 * stored null in hashCode.
 */
package com.garlenix.twitter.mediaexplorer.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.garlenix.twitter.mediaexplorer.model.TwitterUser;

import java.io.Serializable;
import java.util.HashMap;

public class FollowersGalleryFragmentArgs implements NavArgs
{
	/**
	 * Keys are "userScreenName" and "user". The raw HashMap makes the getters cast each value to
	 * its type.
	 */
	private final HashMap arguments = new HashMap();


	private FollowersGalleryFragmentArgs()
	{
	}


	private FollowersGalleryFragmentArgs(HashMap argumentsMap)
	{
		// The entries are copied, so later changes to the source map (such as a Builder's) do not
		// reach this instance.
		this.arguments.putAll(argumentsMap);
	}


	@NonNull
	public static FollowersGalleryFragmentArgs fromBundle(@NonNull Bundle bundle)
	{
		FollowersGalleryFragmentArgs __result = new FollowersGalleryFragmentArgs();
		// The class loader is set so that the bundle can rebuild the TwitterUser it contains.
		bundle.setClassLoader(FollowersGalleryFragmentArgs.class.getClassLoader());
		if (bundle.containsKey("userScreenName")) {
			String userScreenName;
			userScreenName = bundle.getString("userScreenName");
			__result.arguments.put("userScreenName", userScreenName);
		}
		else {
			// Missing keys are stored as explicit nulls, so containsKey is always true for objects
			// built from a bundle.
			__result.arguments.put("userScreenName", null);
		}
		if (bundle.containsKey("user")) {
			TwitterUser user;
			// The type check decides only whether the value may be read. A type that is neither
			// Parcelable nor Serializable throws UnsupportedOperationException before any cast.
			if (Parcelable.class.isAssignableFrom(TwitterUser.class)
				|| Serializable.class.isAssignableFrom(TwitterUser.class)) {
				user = (TwitterUser) bundle.get("user");
			}
			else {
				throw new UnsupportedOperationException(
					TwitterUser.class
						.getName() + " must implement Parcelable or Serializable or must be an Enum.");
			}
			__result.arguments.put("user", user);
		}
		else {
			__result.arguments.put("user", null);
		}
		return __result;
	}


	@NonNull
	public static FollowersGalleryFragmentArgs fromSavedStateHandle(
		@NonNull SavedStateHandle savedStateHandle)
	{
		FollowersGalleryFragmentArgs __result = new FollowersGalleryFragmentArgs();
		// The same key handling as fromBundle, without a class loader or type check.
		if (savedStateHandle.contains("userScreenName")) {
			String userScreenName;
			userScreenName = savedStateHandle.get("userScreenName");
			__result.arguments.put("userScreenName", userScreenName);
		}
		else {
			__result.arguments.put("userScreenName", null);
		}
		if (savedStateHandle.contains("user")) {
			TwitterUser user;
			user = savedStateHandle.get("user");
			__result.arguments.put("user", user);
		}
		else {
			__result.arguments.put("user", null);
		}
		return __result;
	}


	@Nullable
	public String getUserScreenName()
	{
		return (String) arguments.get("userScreenName");
	}


	@Nullable
	public TwitterUser getUser()
	{
		return (TwitterUser) arguments.get("user");
	}


	@SuppressWarnings("unchecked")
	@NonNull
	public Bundle toBundle()
	{
		Bundle __result = new Bundle();
		// Writes every key to the bundle, using null when the map lacks it, so the bundle always
		// carries both keys.
		if (arguments.containsKey("userScreenName")) {
			String userScreenName = (String) arguments.get("userScreenName");
			__result.putString("userScreenName", userScreenName);
		}
		else {
			__result.putString("userScreenName", null);
		}
		if (arguments.containsKey("user")) {
			TwitterUser user = (TwitterUser) arguments.get("user");
			// A null user takes the Parcelable branch because of the user == null test, so the
			// Serializable branch only ever gets a non-null user.
			if (Parcelable.class.isAssignableFrom(TwitterUser.class) || user == null) {
				__result.putParcelable("user", (Parcelable.class.cast(user)));
			}
			else if (Serializable.class.isAssignableFrom(TwitterUser.class)) {
				__result.putSerializable("user", (Serializable) Serializable.class.cast(user));
			}
			else {
				throw new UnsupportedOperationException(
					TwitterUser.class
						.getName() + " must implement Parcelable or Serializable or must be an Enum.");
			}
		}
		else {
			// An absent user is written as a null Serializable.
			__result.putSerializable("user", null);
		}
		return __result;
	}


	@SuppressWarnings("unchecked")
	@NonNull
	public SavedStateHandle toSavedStateHandle()
	{
		SavedStateHandle __result = new SavedStateHandle();
		if (arguments.containsKey("userScreenName")) {
			String userScreenName = (String) arguments.get("userScreenName");
			// Mirrors toBundle, writing into a new SavedStateHandle; a missing screen name is set
			// as null.
			__result.set("userScreenName", userScreenName);
		}
		else {
			__result.set("userScreenName", null);
		}
		if (arguments.containsKey("user")) {
			TwitterUser user = (TwitterUser) arguments.get("user");
			if (Parcelable.class.isAssignableFrom(TwitterUser.class) || user == null) {
				__result.set("user", (Parcelable.class.cast(user)));
			}
			else if (Serializable.class.isAssignableFrom(TwitterUser.class)) {
				__result.set("user", (Serializable) Serializable.class.cast(user));
			}
			else {
				throw new UnsupportedOperationException(
					TwitterUser.class
						.getName() + " must implement Parcelable or Serializable or must be an Enum.");
			}
		}
		else {
			__result.set("user", null);
		}
		return __result;
	}


	@Override
	public boolean equals(Object object)
	{
		if (this == object) {
			return true;
		}
		if (object == null || getClass() != object.getClass()) {
			return false;
		}
		FollowersGalleryFragmentArgs that = (FollowersGalleryFragmentArgs) object;
		// Two instances are equal only if they hold the same keys and the same values. A missing
		// key and a stored null count as different here, although hashCode treats them alike.
		if (arguments.containsKey("userScreenName")
			!= that.arguments.containsKey("userScreenName")) {
			return false;
		}
		if (getUserScreenName() != null ? !getUserScreenName().equals(that.getUserScreenName())
			: that.getUserScreenName() != null) {
			return false;
		}
		if (arguments.containsKey("user") != that.arguments.containsKey("user")) {
			return false;
		}
		if (getUser() != null ? !getUser().equals(that.getUser()) : that.getUser() != null) {
			return false;
		}
		return true;
	}


	@Override
	public int hashCode()
	{
		// Combines the two values with factor 31, using 0 for null. For example, with both values
		// null the result is 31 * (31 * 1 + 0) + 0 = 961.
		int __result = 1;
		__result = 31 * __result + (getUserScreenName() != null ? getUserScreenName().hashCode() : 0);
		__result = 31 * __result + (getUser() != null ? getUser().hashCode() : 0);
		return __result;
	}


	@Override
	public String toString()
	{
		return "FollowersGalleryFragmentArgs{" + "userScreenName=" + getUserScreenName() + ", user="
			+ getUser() + "}";
	}


	public static final class Builder
	{
		/**
		 * Starts empty. A Builder made from existing args copies their map, including any stored
		 * nulls.
		 */
		private final HashMap arguments = new HashMap();


		public Builder()
		{
		}


		public Builder(@NonNull FollowersGalleryFragmentArgs original)
		{
			this.arguments.putAll(original.arguments);
		}


		@SuppressWarnings("unchecked")
		@NonNull
		public FollowersGalleryFragmentArgs build()
		{
			// The constructor copies the map, so setters called on this Builder after build do not
			// change the built args.
			FollowersGalleryFragmentArgs result = new FollowersGalleryFragmentArgs(arguments);
			return result;
		}


		@NonNull
		public Builder setUserScreenName(@Nullable String userScreenName)
		{
			// Storing null still adds the key, which matters for equals and for which branch
			// toBundle takes.
			this.arguments.put("userScreenName", userScreenName);
			return this;
		}


		@NonNull
		public Builder setUser(@Nullable TwitterUser user)
		{
			this.arguments.put("user", user);
			return this;
		}


		@Nullable
		public String getUserScreenName()
		{
			return (String) arguments.get("userScreenName");
		}


		@Nullable
		public TwitterUser getUser()
		{
			return (TwitterUser) arguments.get("user");
		}
	}
}
