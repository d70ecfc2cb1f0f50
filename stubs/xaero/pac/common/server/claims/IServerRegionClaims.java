// Stand-in for Open Parties and Claims: only what the mod calls.
package xaero.pac.common.server.claims;

public interface IServerRegionClaims {}
