package unnamed;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.multiplayer.ParticipantResult;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatch;

import java.util.List;

public final class TurnBasedMatchesImpl implements TurnBasedMatches {
	/**
	 * Status-only result; the match accessor always returns null.
	 */
	abstract static class MatchCancelResultCall extends GamesClientImpl.GamesCallbackResult {
		private MatchCancelResultCall(GoogleApiClient googleapiclient) {
			super(googleapiclient);
		}

		public MatchCancelResult a(final Status status) {
			return new MatchCancelResult() {

				@Override
				public Status getStatus() {
					return status;
				}

				@Override
				public TurnBasedMatch b() {
					return null;
				}

			};
		}

		@Override
		public Result createFailedResult(Status status) {
			return a(status);
		}
	}

	/**
	 * Keeps the requested match id, so even a status-only result reports which match it was for.
	 */
	abstract static class MatchIdResultCall extends GamesClientImpl.GamesCallbackResult {
		public MatchIdResult a(final Status status) {
			return new MatchIdResult() {

				@Override
				public Status getStatus() {
					return status;
				}

				@Override
				public String b() {
					// Comes from the constructor argument, not from any reply.
					return matchId;
				}

			};
		}

		@Override
		public Result createFailedResult(Status status) {
			return a(status);
		}

		public MatchIdResultCall(String s, GoogleApiClient googleapiclient) {
			super(googleapiclient);
			matchId = s;
		}

		private final String matchId;
	}

	abstract static class MatchLoadResultCall extends GamesClientImpl.GamesCallbackResult {
		private MatchLoadResultCall(GoogleApiClient googleapiclient) {
			super(googleapiclient);
		}

		/**
		 * Only the status is carried; b() returns null.
		 */
		public MatchLoadResult a(final Status status) {
			return new MatchLoadResult() {

				@Override
				public Status getStatus() {
					return status;
				}

				@Override
				public TurnBasedMatch b() {
					return null;
				}

			};
		}

		@Override
		public Result createFailedResult(Status status) {
			return a(status);
		}
	}

	abstract static class MatchResultCall extends GamesClientImpl.GamesCallbackResult {
		protected MatchResultCall(GoogleApiClient googleapiclient) {
			super(googleapiclient);
		}

		/**
		 * Only the status is carried; b() returns null.
		 */
		public MatchResult a(final Status status) {
			return new MatchResult() {

				@Override
				public Status getStatus() {
					return status;
				}

				@Override
				public TurnBasedMatch b() {
					return null;
				}

			};
		}

		@Override
		public Result createFailedResult(Status status) {
			return a(status);
		}
	}

	abstract static class MatchUpdateResultCall extends GamesClientImpl.GamesCallbackResult {
		private MatchUpdateResultCall(GoogleApiClient googleapiclient) {
			super(googleapiclient);
		}

		/**
		 * Only the status is carried; b() returns null.
		 */
		public MatchUpdateResult a(final Status status) {
			return new MatchUpdateResult() {

				@Override
				public Status getStatus() {
					return status;
				}

				@Override
				public TurnBasedMatch b() {
					return null;
				}

			};
		}

		@Override
		public Result createFailedResult(Status status) {
			return a(status);
		}
	}

	abstract static class MatchesResultCall extends GamesClientImpl.GamesCallbackResult {
		protected MatchesResultCall(GoogleApiClient googleapiclient) {
			super(googleapiclient);
		}

		/**
		 * b() returns a new empty MatchesBundle on each call, never null, so callers can read it
		 * without a null check; release() does nothing.
		 */
		public MatchesResult a(final Status status) {
			return new MatchesResult() {

				@Override
				public Status getStatus() {
					return status;
				}

				@Override
				public MatchesBundle b() {
					return new MatchesBundle(new Bundle());
				}

				@Override
				public void release() {
				}

			};
		}

		@Override
		public Result createFailedResult(Status status) {
			return a(status);
		}
	}

	public TurnBasedMatchesImpl() {
	}

	@Override
	public Intent a(GoogleApiClient googleApiClient) {
		return (GamesClientImpl.getGamesClient(googleApiClient)).z();
	}

	@Override
	public Intent a(GoogleApiClient googleApiClient, int minMatchPlayers,
			int maxMatchPlayers) {
		// Always passes true as the third argument; the four-argument overload lets the caller
		// choose it.
		return (GamesClientImpl.getGamesClient(googleApiClient)).a(
				minMatchPlayers, maxMatchPlayers, true);
	}

	@Override
	public Intent a(GoogleApiClient googleApiClient, int maxMatches,
			int matchType, boolean allowAccounts) {
		return (GamesClientImpl.getGamesClient(googleApiClient)).a(maxMatches,
						matchType, allowAccounts);
	}

	@Override
	public PendingResult<MatchesResult> a(GoogleApiClient googleApiClient,
			final int maxCompletedMatches, final int matchTurnStatuses[]) {
		// maxCompletedMatches and the status array are captured and read only when the call runs.
		return googleApiClient.enqueue(new MatchesResultCall(googleApiClient) {

			@Override
			protected void doExecute(GamesClient gamesclient) {
				gamesclient.a(this, maxCompletedMatches, matchTurnStatuses);
			}
		});
	}

	@Override
	public PendingResult<MatchResult> a(GoogleApiClient googleApiClient,
			final TurnBasedMatchConfig matchConfig) {
		return googleApiClient.execute(new MatchResultCall(googleApiClient) {

			@Override
			protected void doExecute(GamesClient gamesclient) {
				gamesclient.a(this, matchConfig);
			}

		});
	}

	@Override
	public PendingResult<MatchResult> a(GoogleApiClient googleApiClient,
			final String matchId) {
		return googleApiClient.execute(new MatchResultCall(googleApiClient) {

			@Override
			protected void doExecute(GamesClient gamesclient) {
				gamesclient.c(this, matchId);
			}

		});
	}

	@Override
	public PendingResult<MatchCancelResult> a(GoogleApiClient googleApiClient,
			final String matchId, final String pendingParticipantId) {
		return googleApiClient
				.execute(new MatchCancelResultCall(googleApiClient) {

					@Override
					protected void doExecute(GamesClient gamesclient) {
						gamesclient.a(this, matchId, pendingParticipantId);
					}

				});
	}

	@Override
	public PendingResult<MatchUpdateResult> a(GoogleApiClient googleApiClient,
			String s, byte data[], String s1) {
		// The cast picks the varargs overload; a bare null would be ambiguous between the List and
		// array overloads.
		return a(googleApiClient, s, data, s1, ((ParticipantResult[]) (null)));
	}

	@Override
	public PendingResult<MatchUpdateResult> a(GoogleApiClient googleApiClient,
			final String id, final byte participantId[],
			final String collapse,
			List<ParticipantResult> list) {
		// A null list stays null; otherwise it is copied to an array of exactly list.size()
		// elements, e.g. 3 results give a 3-element array.
		return a(
				googleApiClient,
				id,
				participantId,
				collapse,
				list != null ? (ParticipantResult[]) list.toArray(new ParticipantResult[list
						.size()]) : null);
	}

	@Override
	public PendingResult<MatchUpdateResult> a(GoogleApiClient googleApiClient,
			final String id, final byte participantId[],
			final String collapse,
			final ParticipantResult... results) {
		return googleApiClient
				.execute(new MatchUpdateResultCall(googleApiClient) {

					@Override
					protected void doExecute(GamesClient client) {
						client.a(this, id, participantId, collapse, results);
					}

				});
	}

	@Override
	public PendingResult<MatchUpdateResult> a(GoogleApiClient googleApiClient,
			final String id, final byte participantId[], List<ParticipantResult> list)
	{
		// Same list-to-array conversion as above, for the overload without the collapse string.
		return a(googleApiClient, id, participantId, list != null ? (ParticipantResult[]) list.toArray(new ParticipantResult[list.size()]) : null);
	}

	@Override
	public PendingResult<MatchUpdateResult> a(GoogleApiClient googleApiClient,
			final String id, final byte participantId[],
			final ParticipantResult... results) {
		return googleApiClient.execute(new MatchUpdateResultCall(googleApiClient) {
			@Override
			protected void doExecute(GamesClient client) {
				client.a(this, id, participantId, results);
			}
		});
	}

	@Override
	public PendingResult<MatchesResult> a(GoogleApiClient googleApiClient, int matchTurnStatus[]) {
		// 0 is passed as maxCompletedMatches.
		return a(googleApiClient, 0, matchTurnStatus);
	}

	@Override
	public void a(GoogleApiClient googleApiClient, TurnBasedMatchRequest request) {
		// When GamesClientImpl.findGamesClient(..., false) gives null, the request is dropped without any error.
		GamesClient gamesclient = GamesClientImpl.findGamesClient(googleApiClient, false);
		if (gamesclient != null) {
			gamesclient.b(googleApiClient.registerListener(request));
		}
	}

	@Override
	public PendingResult<MatchResult> b(GoogleApiClient googleApiClient,
			final String matchId) {
		return googleApiClient.execute(new MatchResultCall(googleApiClient) {

			@Override
			protected void doExecute(GamesClient gamesclient) {
				gamesclient.d(this, matchId);
			}

		});
	}

	@Override
	public void b(GoogleApiClient googleApiClient) {
		// With no client returned, nothing happens.
		GamesClient gamesclient = GamesClientImpl.findGamesClient(googleApiClient, false);
		if (gamesclient != null) {
			gamesclient.C();
		}
	}

	@Override
	public int c(GoogleApiClient googleApiClient) {
		return (GamesClientImpl.getGamesClient(googleApiClient)).J();
	}

	@Override
	public void c(GoogleApiClient googleApiClient, String s) {
		GamesClient gamesclient = GamesClientImpl.findGamesClient(googleApiClient, false);
		if (gamesclient != null) {
			// 1 is passed as the second argument; nothing happens without a client.
			gamesclient.d(s, 1);
		}
	}

	@Override
	public void d(GoogleApiClient googleApiClient, String s) {
		GamesClient gamesclient = GamesClientImpl.findGamesClient(googleApiClient, false);
		if (gamesclient != null) {
			// 1 is passed as the second argument; nothing happens without a client.
			gamesclient.c(s, 1);
		}
	}

	@Override
	public PendingResult<MatchUpdateResult> e(GoogleApiClient googleApiClient,
			String s) {
		// Sends null data and null results; the cast selects the varargs overload over the List
		// one.
		return a(googleApiClient, s, null, ((ParticipantResult[]) (null)));
	}

	@Override
	public PendingResult<MatchCancelResult> f(GoogleApiClient googleApiClient,
			final String matchId) {
		return googleApiClient.execute(new MatchCancelResultCall(googleApiClient) {

			@Override
			protected void doExecute(GamesClient gamesclient) {
				gamesclient.e(this, matchId);
			}

		});
	}

	@Override
	public PendingResult<MatchIdResult> g(GoogleApiClient googleApiClient,
			final String matchId) {
		// The id also goes to the result call, so the result reports it whatever the status.
		return googleApiClient.execute(new MatchIdResultCall(matchId, googleApiClient) {

			@Override
			protected void doExecute(GamesClient gamesclient) {
				gamesclient.f(this, matchId);
			}

		});
	}

	@Override
	public void h(GoogleApiClient googleApiClient, String s) {
		GamesClient gamesclient = GamesClientImpl.findGamesClient(googleApiClient, false);
		if (gamesclient != null) {
			// Skipped silently when no client is returned.
			gamesclient.a(s);
		}
	}

	@Override
	public PendingResult<MatchLoadResult> i(GoogleApiClient googleApiClient,
			final String matchId) {
		return googleApiClient.enqueue(new MatchLoadResultCall(googleApiClient) {

			@Override
			protected void doExecute(GamesClient gamesclient) {
				gamesclient.g(this, matchId);
			}

		});
	}
}
