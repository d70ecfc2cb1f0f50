// Stand-in for Open Parties and Claims: only what the mod calls.
package xaero.pac.common.parties.party.member;

public interface IPartyMember {}
