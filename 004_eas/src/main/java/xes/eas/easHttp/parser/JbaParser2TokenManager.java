/*
 * Splits the characters read from an ASCII_CharStream into Token objects, one per getNextToken
 * call, using a table-driven automaton that follows many possible states at once. getNextToken
 * first skips a fixed set of low control and space characters. jjMoveStringLiteralDfa0_0 then
 * either matches a lone '=' directly or hands the character to jjMoveNfa_0, which steps its set of
 * active states one character at a time and records the longest prefix that reached an accepting
 * kind. The matched kind and end offset are passed back through the jjmatchedKind and jjmatchedPos
 * fields. getNextToken then backs the stream up to the end of that match and either builds a token
 * with jjFillToken or loops to scan again. Only lexical state 0 exists, and input that matches
 * nothing raises TokenMgrError.
 */
package xes.eas.easHttp.parser;

import java.io.IOException;

/**
 * Instances keep the scan state in fields (current character, the two halves of the active-state
 * list, per-state round stamps, matched kind and offset), and every getNextToken call rewrites
 * them, so an instance works on one stream and one scan at a time.
 */
public class JbaParser2TokenManager implements JbaParser2Constants, TokenManager
{
    /**
     * Stores the stream only. jjrounds starts as all zeros and jjround starts at zero, but
     * jjMoveNfa_0 increments jjround before its first check, so on the very first character no
     * state looks as if it was already added in the current round.
     */
    public JbaParser2TokenManager(ASCII_CharStream stream) {
        this.input_stream = stream;
    }
    /**
     * Starts in the given lexical state through SwitchTo, which throws TokenMgrError for any value
     * other than 0, so 0 is the only value this constructor accepts.
     */
    public JbaParser2TokenManager(ASCII_CharStream stream, int lexState) {
        this(stream);
        this.SwitchTo(lexState);
    }
    /**
     * Returns -1 whatever pos and active0 hold, so no position in this lexical state ends a string
     * literal early and hands a known start state to the automaton.
     */
    private final int jjStopStringLiteralDfa_0(int pos, final long active0) {
        return -1;
    }
    /**
     * Continues scanning one offset later, starting from the state that jjStopStringLiteralDfa_0
     * returns. Because that value is -1 and no switch case in jjMoveNfa_0 handles -1, the first
     * pass adds no successors and the scan returns after a single step, at pos + 2.
     */
    private final int jjStartNfa_0(final int pos, final long active0) {
        return this.jjMoveNfa_0(this.jjStopStringLiteralDfa_0(pos, active0), pos + 1);
    }
    /**
     * Records an exact match of the given kind ending at offset pos and returns the number of
     * characters consumed, pos + 1. For example, '=' at offset 0 records kind 27 with jjmatchedPos
     * 0 and returns 1, which getNextToken then compares against jjmatchedPos to decide whether to
     * back up.
     */
    private final int jjStopAtPos(final int pos, final int kind) {
        this.jjmatchedKind = kind;
        this.jjmatchedPos = pos;
        return pos + 1;
    }
    /**
     * Records kind as matched at pos, then reads one more character and continues the automaton
     * from state at pos + 1, so a longer match can still replace this one. If the stream ends
     * first, the match at pos stands and pos + 1 is returned as the count of characters consumed.
     */
    private final int jjStartNfaWithStates_0(final int pos, final int kind, final int state) {
        this.jjmatchedKind = kind;
        this.jjmatchedPos = pos;
        try {
            this.curChar = this.input_stream.readChar();
        }
        catch (IOException e) {
            return pos + 1;
        }
        return this.jjMoveNfa_0(state, pos + 1);
    }
    /**
     * Chooses how the current token is matched, given that getNextToken has already skipped
     * leading characters and left the token's first character in curChar. The return value is the
     * number of characters read past the token start, which getNextToken uses to back up.
     */
    private final int jjMoveStringLiteralDfa0_0() {
        switch (this.curChar) {
            // Character 61 is '=': it is accepted alone as kind 27 without running the automaton
            // and without reading further, so an '=' always forms a one-character token of its
            // own.
            case 61: {
                return this.jjStopAtPos(0, 27);
            }
            default: {
                // Every other first character starts the automaton in state 0 at offset 0, with
                // nothing yet matched.
                return this.jjMoveNfa_0(0, 0);
            }
        }
    }
    /**
     * Four 64-bit words, one for each group of 64 values of a character's low byte. Words 0 and 1
     * are empty and words 2 and 3 are full, so in the last branch of jjMoveNfa_0 a character
     * passes only when its low byte lies in 128 to 255.
     */
    static final long[] jjbitVec0;
    static {
        jjbitVec0 = new long[] { 0L, 0L, -1L, -1L };
    }
    /**
     * Adds state to the next-state list at most once per character. jjrounds[state] stores the
     * round in which the state was last added, so a second request in the same round is ignored.
     * Without this check, a state reachable along several paths would be handled several times for
     * one character and could fill jjstateSet beyond its half.
     */
    private final void jjCheckNAdd(final int state) {
        if (this.jjrounds[state] != this.jjround) {
            this.jjstateSet[this.jjnewStateCnt++] = state;
            this.jjrounds[state] = this.jjround;
        }
    }
    /**
     * Copies jjnextStates[start] through jjnextStates[end] inclusive into the next-state list
     * without the once-per-round check that jjCheckNAdd applies. The do-while adds one entry even
     * when start equals end, and start must not be greater than end, since the loop stops only
     * when start reaches end exactly.
     */
    private final void jjAddStates(int start, final int end) {
        do {
            this.jjstateSet[this.jjnewStateCnt++] = JbaParser2TokenManager.jjnextStates[start];
        } while (start++ != end);
    }
    /**
     * Adds both states, each subject to the same once-per-round rule, so a state that loops to
     * itself is not listed twice for one character.
     */
    private final void jjCheckNAddTwoStates(final int state1, final int state2) {
        this.jjCheckNAdd(state1);
        this.jjCheckNAdd(state2);
    }
    /**
     * Same range walk as jjAddStates but through jjCheckNAdd, so each listed state is added at
     * most once per round. For example, (0, 7) visits jjnextStates[0..7], which are 173, 132, 174,
     * 134, 135, 175, 150 and 151.
     */
    private final void jjCheckNAddStates(int start, final int end) {
        do {
            this.jjCheckNAdd(JbaParser2TokenManager.jjnextStates[start]);
        } while (start++ != end);
    }
    /**
     * Adds the two states stored at jjnextStates[start] and jjnextStates[start + 1], each through
     * the once-per-round check.
     */
    private final void jjCheckNAddStates(final int start) {
        this.jjCheckNAdd(JbaParser2TokenManager.jjnextStates[start]);
        this.jjCheckNAdd(JbaParser2TokenManager.jjnextStates[start + 1]);
    }
    /**
     * Runs the automaton from startState, reading a character per step until no state survives or
     * the stream ends, and returns curPos, one past the offset of the last character read. At each
     * step the smallest kind accepted by any active state is stored in jjmatchedKind with the
     * offset in jjmatchedPos. A later accepting step overwrites an earlier one, which makes the
     * result the longest match, and at a single offset the lower kind number wins.
     */
    private final int jjMoveNfa_0(final int startState, int curPos) {
        // Marks where the half of jjstateSet being read begins. It alternates between 0 and 197
        // while the other half receives the states for the next character.
        int startsAt = 0;
        // For the first character the single start state is read from slot 0 and new states are
        // written from slot 197 onward. The variable i counts the states still to be read and
        // starts at one.
        this.jjnewStateCnt = 197;
        int i = 1;
        this.jjstateSet[0] = startState;
        // Integer.MAX_VALUE means that no kind has been accepted at the current offset. Accepting
        // states lower it only when their own kind is smaller.
        int kind = Integer.MAX_VALUE;
        while (true) {
            // A fresh round for each character makes every state addable again. When the counter
            // would reach Integer.MAX_VALUE, ReInitRounds resets all stamps so that a stored old
            // round cannot equal a new one and wrongly block an add.
            if (++this.jjround == Integer.MAX_VALUE) {
                this.ReInitRounds();
            }
            // Characters below 64 use a mask in which bit n stands for character n. For example,
            // ':' (58) gives l = 1L << 58, and a state accepts the character when that bit is set
            // in its mask.
            if (this.curChar < '@') {
                final long l = 1L << this.curChar;
                do {
                    // States are popped from the read half back to front. Each case adds the
                    // successors allowed for curChar, and a state with no case in this branch
                    // accepts no character below 64, so it drops out for this step.
                    switch (this.jjstateSet[--i]) {
                        // State 0 is the start state. Several of its tests can fire for one
                        // character, each opening a different token shape, because the automaton
                        // follows every open path at the same time.
                        case 0: {
                            // A character in this mask is by itself a kind 4 match and also seeds
                            // the eight states held in jjnextStates[0..7], so longer forms of kind
                            // 4 can follow.
                            if ((0x3ff000000000000L & l) != 0x0L) {
                                if (kind > 4) {
                                    kind = 4;
                                }
                                this.jjCheckNAddStates(0, 7);
                            }
                            else if ((0x8400000000L & l) != 0x0L) {
                                // A character in this mask leads to state 3, which needs a space
                                // and then state 4, which accepts kind 19 on another character
                                // from the same mask.
                                this.jjstateSet[this.jjnewStateCnt++] = 3;
                            }
                            else if (this.curChar == '-') {
                                if (kind > 15) {
                                    kind = 15;
                                }
                                this.jjCheckNAdd(1);
                            }
                            // This test stands outside the else-if chain above, so one character
                            // can pass both. Its mask has a subset of the first mask's bits, and
                            // it seeds jjnextStates[8..15] (131, 132, 133, 134, 135, 149, 150,
                            // 151).
                            if ((0x3fe000000000000L & l) != 0x0L) {
                                if (kind > 4) {
                                    kind = 4;
                                }
                                this.jjCheckNAddStates(8, 15);
                                continue;
                            }
                            // A double quote opens the paths in jjnextStates[16..19], which are
                            // 194, 183, 195 and 196: two bodies that loop on themselves, one
                            // ending at state 183 and one at state 196.
                            if (this.curChar == '\"') {
                                this.jjCheckNAddStates(16, 19);
                                continue;
                            }
                            // A single quote opens jjnextStates[20..23], which are 181, 182, 191
                            // and 192: two body loops, one closing into state 183 and one
                            // accepting at state 192.
                            if (this.curChar == '\'') {
                                this.jjCheckNAddStates(20, 23);
                                continue;
                            }
                            // '0' seeds jjnextStates[24..31] (177, 132, 178, 134, 135, 179, 150,
                            // 151) in addition to the paths opened by the first mask. On its own
                            // it is already a kind 4 match.
                            if (this.curChar == '0') {
                                if (kind > 4) {
                                    kind = 4;
                                }
                                this.jjCheckNAddStates(24, 31);
                                continue;
                            }
                            continue;
                        }
                        // State 1 loops on itself while characters stay in its mask, and each such
                        // character moves the kind 15 match one offset further, so the token grows
                        // as long as these characters follow.
                        case 1: {
                            if ((0x3ff200000000000L & l) == 0x0L) {
                                continue;
                            }
                            if (kind > 15) {
                                kind = 15;
                            }
                            this.jjCheckNAdd(1);
                            continue;
                        }
                        case 2: {
                            // Unlike state 0, this state does not accept on the character; it only
                            // passes on to state 3.
                            if ((0x8400000000L & l) != 0x0L) {
                                this.jjstateSet[this.jjnewStateCnt++] = 3;
                                continue;
                            }
                            continue;
                        }
                        case 3: {
                            // State 3 accepts a single space and nothing else before handing over
                            // to state 4.
                            if (this.curChar == ' ') {
                                this.jjstateSet[this.jjnewStateCnt++] = 4;
                                continue;
                            }
                            continue;
                        }
                        case 4: {
                            // State 4 adds no successors. On the path from state 0, kind 19 is
                            // therefore accepted only on the third character: a mask character, a
                            // space, then another mask character.
                            if ((0x8400000000L & l) != 0x0L && kind > 19) {
                                kind = 19;
                                continue;
                            }
                            continue;
                        }
                        case 7: {
                            // State 7 takes one space and then fans out to jjnextStates[32..39],
                            // which are 8, 54, 59, 68, 75, 80, 85 and 90. Each of these starts a
                            // further chain of single-letter checks.
                            if (this.curChar == ' ') {
                                this.jjAddStates(32, 39);
                                continue;
                            }
                            continue;
                        }
                        case 10: {
                            // A space after a chain that ends in state 10 opens
                            // jjnextStates[40..42], which are 11, 42 and 43, three alternative
                            // shapes for the part that follows.
                            if (this.curChar == ' ') {
                                this.jjCheckNAddStates(40, 42);
                                continue;
                            }
                            continue;
                        }
                        case 11: {
                            // State 11 takes the first character from the narrower mask and state
                            // 12 any further characters from the wider one. Both continue into
                            // jjnextStates[43..45] = 12, 13, 14, so state 12 keeps looping while
                            // state 13 waits for the next check. The same first-and-rest pair
                            // appears again in states 15/16, 19/20, 23/24 and 27/28.
                            if ((0x3fe000000000000L & l) != 0x0L) {
                                this.jjCheckNAddStates(43, 45);
                                continue;
                            }
                            continue;
                        }
                        case 12: {
                            if ((0x3ff000000000000L & l) != 0x0L) {
                                this.jjCheckNAddStates(43, 45);
                                continue;
                            }
                            continue;
                        }
                        case 14: {
                            // Another space opens jjnextStates[46..48] = 15, 39, 40, again three
                            // alternative shapes for the next part.
                            if (this.curChar == ' ') {
                                this.jjCheckNAddStates(46, 48);
                                continue;
                            }
                            continue;
                        }
                        case 15: {
                            // First character of this part, taken from the narrower mask. State 16
                            // continues with characters from the wider mask, and both go on to
                            // state 17, which checks for the separator.
                            if ((0x3fe000000000000L & l) != 0x0L) {
                                this.jjCheckNAddStates(49, 51);
                                continue;
                            }
                            continue;
                        }
                        case 16: {
                            if ((0x3ff000000000000L & l) != 0x0L) {
                                this.jjCheckNAddStates(49, 51);
                                continue;
                            }
                            continue;
                        }
                        case 18: {
                            // A ':' after the previous part opens jjnextStates[52..54] = 19, 36,
                            // 37. State 22 below does the same for jjnextStates[58..60] = 23, 33,
                            // 34.
                            if (this.curChar == ':') {
                                this.jjCheckNAddStates(52, 54);
                                continue;
                            }
                            continue;
                        }
                        case 19: {
                            // Both states loop through jjnextStates[55..57] = 20, 21, 22, so after
                            // each character the part can either continue or move on to the ':'
                            // check in state 22.
                            if ((0x3fe000000000000L & l) != 0x0L) {
                                this.jjCheckNAddStates(55, 57);
                                continue;
                            }
                            continue;
                        }
                        case 20: {
                            if ((0x3ff000000000000L & l) != 0x0L) {
                                this.jjCheckNAddStates(55, 57);
                                continue;
                            }
                            continue;
                        }
                        case 22: {
                            if (this.curChar == ':') {
                                this.jjCheckNAddStates(58, 60);
                                continue;
                            }
                            continue;
                        }
                        case 23: {
                            // Same pattern as states 19 and 20, looping through
                            // jjnextStates[61..63] = 24, 25, 26 and then on to the space check in
                            // state 26.
                            if ((0x3fe000000000000L & l) != 0x0L) {
                                this.jjCheckNAddStates(61, 63);
                                continue;
                            }
                            continue;
                        }
                        case 24: {
                            if ((0x3ff000000000000L & l) != 0x0L) {
                                this.jjCheckNAddStates(61, 63);
                                continue;
                            }
                            continue;
                        }
                        case 26: {
                            // After a space, jjnextStates[64..66] hold 27, 30 and 31. These are
                            // three alternative shapes for the final part, and each can accept
                            // kind 14.
                            if (this.curChar == ' ') {
                                this.jjCheckNAddStates(64, 66);
                                continue;
                            }
                            continue;
                        }
                        case 27: {
                            // A first character from the narrower mask already accepts kind 14. It
                            // then loops into state 28 and also offers state 29, where a single
                            // trailing character can end the match.
                            if ((0x3fe000000000000L & l) == 0x0L) {
                                continue;
                            }
                            if (kind > 14) {
                                kind = 14;
                            }
                            this.jjCheckNAddTwoStates(28, 29);
                            continue;
                        }
                        case 28: {
                            if ((0x3ff000000000000L & l) == 0x0L) {
                                continue;
                            }
                            if (kind > 14) {
                                kind = 14;
                            }
                            this.jjCheckNAddTwoStates(28, 29);
                            continue;
                        }
                        case 30: {
                            // State 30 accepts kind 14 on each character of its mask and keeps
                            // state 29 open, so a trailing character from state 29's mask can
                            // follow any of them.
                            if ((0x3ff000000000000L & l) == 0x0L) {
                                continue;
                            }
                            if (kind > 14) {
                                kind = 14;
                            }
                            this.jjCheckNAddTwoStates(30, 29);
                            continue;
                        }
                        case 31: {
                            // A leading '0' accepts kind 14 and switches to state 32, which
                            // continues only with characters from its narrower mask.
                            if (this.curChar != '0') {
                                continue;
                            }
                            if (kind > 14) {
                                kind = 14;
                            }
                            this.jjCheckNAddTwoStates(32, 29);
                            continue;
                        }
                        case 32: {
                            if ((0xff000000000000L & l) == 0x0L) {
                                continue;
                            }
                            if (kind > 14) {
                                kind = 14;
                            }
                            this.jjCheckNAddTwoStates(32, 29);
                            continue;
                        }
                        case 33: {
                            // States 33, 36, 39 and 42 each loop on characters from the wider
                            // mask. In the next branch the same states also loop on a letter mask,
                            // and each carries two successor states of the chain it belongs to.
                            if ((0x3ff000000000000L & l) != 0x0L) {
                                // jjnextStates[67..69] = 33, 25, 26, so the loop keeps state 33
                                // alive while also allowing the mask check in state 25 and the
                                // space check in state 26.
                                this.jjCheckNAddStates(67, 69);
                                continue;
                            }
                            continue;
                        }
                        case 34: {
                            // States 34, 37, 40 and 43 take a leading '0'. Their partners 35, 38,
                            // 41 and 44 then loop on the narrower mask, reusing the same three
                            // successors.
                            if (this.curChar == '0') {
                                this.jjCheckNAddStates(70, 72);
                                continue;
                            }
                            continue;
                        }
                        case 35: {
                            if ((0xff000000000000L & l) != 0x0L) {
                                this.jjCheckNAddStates(70, 72);
                                continue;
                            }
                            continue;
                        }
                        case 36: {
                            if ((0x3ff000000000000L & l) != 0x0L) {
                                this.jjCheckNAddStates(73, 75);
                                continue;
                            }
                            continue;
                        }
                        case 37: {
                            if (this.curChar == '0') {
                                this.jjCheckNAddStates(76, 78);
                                continue;
                            }
                            continue;
                        }
                        case 38: {
                            if ((0xff000000000000L & l) != 0x0L) {
                                this.jjCheckNAddStates(76, 78);
                                continue;
                            }
                            continue;
                        }
                        case 39: {
                            if ((0x3ff000000000000L & l) != 0x0L) {
                                this.jjCheckNAddStates(79, 81);
                                continue;
                            }
                            continue;
                        }
                        case 40: {
                            if (this.curChar == '0') {
                                this.jjCheckNAddStates(82, 84);
                                continue;
                            }
                            continue;
                        }
                        case 41: {
                            if ((0xff000000000000L & l) != 0x0L) {
                                this.jjCheckNAddStates(82, 84);
                                continue;
                            }
                            continue;
                        }
                        case 42: {
                            if ((0x3ff000000000000L & l) != 0x0L) {
                                this.jjCheckNAddStates(85, 87);
                                continue;
                            }
                            continue;
                        }
                        case 43: {
                            if (this.curChar == '0') {
                                this.jjCheckNAddStates(88, 90);
                                continue;
                            }
                            continue;
                        }
                        case 44: {
                            if ((0xff000000000000L & l) != 0x0L) {
                                this.jjCheckNAddStates(88, 90);
                                continue;
                            }
                            continue;
                        }
                        case 130: {
                            // State 130 behaves like state 0's second mask test: it accepts kind 4
                            // and reseeds jjnextStates[8..15].
                            if ((0x3fe000000000000L & l) == 0x0L) {
                                continue;
                            }
                            if (kind > 4) {
                                kind = 4;
                            }
                            this.jjCheckNAddStates(8, 15);
                            continue;
                        }
                        case 131: {
                            // States 131, 173 and 177 each loop on their own mask while accepting
                            // kind 4. Each keeps state 132 open, and state 132 can end the match
                            // with one trailing character.
                            if ((0x3ff000000000000L & l) == 0x0L) {
                                continue;
                            }
                            if (kind > 4) {
                                kind = 4;
                            }
                            this.jjCheckNAddTwoStates(131, 132);
                            continue;
                        }
                        case 133: {
                            // jjnextStates[91..93] = 133, 134, 135: the loop continues, or moves
                            // on to the mask check in state 134 and then the space check in state
                            // 135.
                            if ((0x3ff000000000000L & l) != 0x0L) {
                                this.jjCheckNAddStates(91, 93);
                                continue;
                            }
                            continue;
                        }
                        case 135: {
                            // A space opens jjnextStates[94..96] = 136, 146, 147, three shapes for
                            // the next part, matching the pattern of states 10 to 13.
                            if (this.curChar == ' ') {
                                this.jjCheckNAddStates(94, 96);
                                continue;
                            }
                            continue;
                        }
                        case 136: {
                            if ((0x3fe000000000000L & l) != 0x0L) {
                                this.jjCheckNAddStates(97, 99);
                                continue;
                            }
                            continue;
                        }
                        case 137: {
                            if ((0x3ff000000000000L & l) != 0x0L) {
                                this.jjCheckNAddStates(97, 99);
                                continue;
                            }
                            continue;
                        }
                        case 139: {
                            if (this.curChar == ' ') {
                                // After a second space, jjnextStates[100..102] = 140, 143, 144
                                // open the final part of kind 13, whose three forms mirror states
                                // 27, 30 and 31 with state 142 as the trailing check.
                                this.jjCheckNAddStates(100, 102);
                                continue;
                            }
                            continue;
                        }
                        case 140: {
                            // The first character accepts kind 13 and keeps states 141 and 142
                            // open, so the match can grow or be closed by one trailing character.
                            if ((0x3fe000000000000L & l) == 0x0L) {
                                continue;
                            }
                            if (kind > 13) {
                                kind = 13;
                            }
                            this.jjCheckNAddTwoStates(141, 142);
                            continue;
                        }
                        case 141: {
                            if ((0x3ff000000000000L & l) == 0x0L) {
                                continue;
                            }
                            if (kind > 13) {
                                kind = 13;
                            }
                            this.jjCheckNAddTwoStates(141, 142);
                            continue;
                        }
                        case 143: {
                            if ((0x3ff000000000000L & l) == 0x0L) {
                                continue;
                            }
                            if (kind > 13) {
                                kind = 13;
                            }
                            this.jjCheckNAddTwoStates(143, 142);
                            continue;
                        }
                        case 144: {
                            // A leading '0' accepts kind 13 and then allows only characters from
                            // the narrower mask in state 145.
                            if (this.curChar != '0') {
                                continue;
                            }
                            if (kind > 13) {
                                kind = 13;
                            }
                            this.jjCheckNAddTwoStates(145, 142);
                            continue;
                        }
                        case 145: {
                            if ((0xff000000000000L & l) == 0x0L) {
                                continue;
                            }
                            if (kind > 13) {
                                kind = 13;
                            }
                            this.jjCheckNAddTwoStates(145, 142);
                            continue;
                        }
                        case 146: {
                            if ((0x3ff000000000000L & l) != 0x0L) {
                                // States 146 to 148 repeat the wider-mask, '0' and narrower-mask
                                // trio of states 33 to 35 for the chain leading to state 138.
                                this.jjCheckNAddStates(103, 105);
                                continue;
                            }
                            continue;
                        }
                        case 147: {
                            if (this.curChar == '0') {
                                this.jjCheckNAddStates(106, 108);
                                continue;
                            }
                            continue;
                        }
                        case 148: {
                            if ((0xff000000000000L & l) != 0x0L) {
                                this.jjCheckNAddStates(106, 108);
                                continue;
                            }
                            continue;
                        }
                        case 149: {
                            // jjnextStates[109..111] = 149, 150, 151: the loop goes on, or hands
                            // over to the mask check in state 150 and the space check in state
                            // 151.
                            if ((0x3ff000000000000L & l) != 0x0L) {
                                this.jjCheckNAddStates(109, 111);
                                continue;
                            }
                            continue;
                        }
                        case 151: {
                            if (this.curChar == ' ') {
                                // Each space in this chain opens the next triple in jjnextStates
                                // (112..114, then 118..120, then 124..126), so the parts of this
                                // longer form are separated by single spaces.
                                this.jjCheckNAddStates(112, 114);
                                continue;
                            }
                            continue;
                        }
                        case 152: {
                            if ((0x3fe000000000000L & l) != 0x0L) {
                                this.jjCheckNAddStates(115, 117);
                                continue;
                            }
                            continue;
                        }
                        case 153: {
                            if ((0x3ff000000000000L & l) != 0x0L) {
                                this.jjCheckNAddStates(115, 117);
                                continue;
                            }
                            continue;
                        }
                        case 155: {
                            if (this.curChar == ' ') {
                                this.jjCheckNAddStates(118, 120);
                                continue;
                            }
                            continue;
                        }
                        case 156: {
                            if ((0x3fe000000000000L & l) != 0x0L) {
                                this.jjCheckNAddStates(121, 123);
                                continue;
                            }
                            continue;
                        }
                        case 157: {
                            if ((0x3ff000000000000L & l) != 0x0L) {
                                this.jjCheckNAddStates(121, 123);
                                continue;
                            }
                            continue;
                        }
                        case 159: {
                            if (this.curChar == ' ') {
                                this.jjCheckNAddStates(124, 126);
                                continue;
                            }
                            continue;
                        }
                        case 160: {
                            // The first character accepts kind 18 and opens jjnextStates[127..129]
                            // = 159, 161, 162. State 159 is the space check again, so a kind 18
                            // match can continue with another space-separated part.
                            if ((0x3fe000000000000L & l) == 0x0L) {
                                continue;
                            }
                            if (kind > 18) {
                                kind = 18;
                            }
                            this.jjCheckNAddStates(127, 129);
                            continue;
                        }
                        case 161: {
                            if ((0x3ff000000000000L & l) == 0x0L) {
                                continue;
                            }
                            if (kind > 18) {
                                kind = 18;
                            }
                            this.jjCheckNAddStates(127, 129);
                            continue;
                        }
                        case 163: {
                            // State 163 accepts kind 18 on each character of its mask and opens
                            // jjnextStates[130..132] = 159, 163, 162. State 164 does the same
                            // after a leading '0', through jjnextStates[133..135] = 159, 165, 162.
                            if ((0x3ff000000000000L & l) == 0x0L) {
                                continue;
                            }
                            if (kind > 18) {
                                kind = 18;
                            }
                            this.jjCheckNAddStates(130, 132);
                            continue;
                        }
                        case 164: {
                            if (this.curChar != '0') {
                                continue;
                            }
                            if (kind > 18) {
                                kind = 18;
                            }
                            this.jjCheckNAddStates(133, 135);
                            continue;
                        }
                        case 165: {
                            if ((0xff000000000000L & l) == 0x0L) {
                                continue;
                            }
                            if (kind > 18) {
                                kind = 18;
                            }
                            this.jjCheckNAddStates(133, 135);
                            continue;
                        }
                        case 166: {
                            if ((0x3ff000000000000L & l) != 0x0L) {
                                // States 166 to 171 repeat the wider-mask, '0' and narrower-mask
                                // pattern for the two earlier parts of the kind 18 form, returning
                                // to states 158/159 and 154/155.
                                this.jjCheckNAddStates(136, 138);
                                continue;
                            }
                            continue;
                        }
                        case 167: {
                            if (this.curChar == '0') {
                                this.jjCheckNAddStates(139, 141);
                                continue;
                            }
                            continue;
                        }
                        case 168: {
                            if ((0xff000000000000L & l) != 0x0L) {
                                this.jjCheckNAddStates(139, 141);
                                continue;
                            }
                            continue;
                        }
                        case 169: {
                            if ((0x3ff000000000000L & l) != 0x0L) {
                                this.jjCheckNAddStates(142, 144);
                                continue;
                            }
                            continue;
                        }
                        case 170: {
                            if (this.curChar == '0') {
                                this.jjCheckNAddStates(145, 147);
                                continue;
                            }
                            continue;
                        }
                        case 171: {
                            if ((0xff000000000000L & l) != 0x0L) {
                                this.jjCheckNAddStates(145, 147);
                                continue;
                            }
                            continue;
                        }
                        case 172: {
                            // State 172 accepts kind 4 and reseeds jjnextStates[0..7], which is
                            // the same effect as state 0's first mask test.
                            if ((0x3ff000000000000L & l) == 0x0L) {
                                continue;
                            }
                            if (kind > 4) {
                                kind = 4;
                            }
                            this.jjCheckNAddStates(0, 7);
                            continue;
                        }
                        case 173: {
                            if ((0x3ff000000000000L & l) == 0x0L) {
                                continue;
                            }
                            if (kind > 4) {
                                kind = 4;
                            }
                            this.jjCheckNAddTwoStates(173, 132);
                            continue;
                        }
                        case 174: {
                            if ((0x3ff000000000000L & l) != 0x0L) {
                                // jjnextStates[148..150] = 174, 134, 135 and
                                // jjnextStates[151..153] = 175, 150, 151, so these loops continue
                                // or reach the mask check followed by the space check of their
                                // chain.
                                this.jjCheckNAddStates(148, 150);
                                continue;
                            }
                            continue;
                        }
                        case 175: {
                            if ((0x3ff000000000000L & l) != 0x0L) {
                                this.jjCheckNAddStates(151, 153);
                                continue;
                            }
                            continue;
                        }
                        case 176: {
                            // A '0' accepts kind 4 and reseeds jjnextStates[24..31], the same
                            // effect as state 0's '0' test.
                            if (this.curChar != '0') {
                                continue;
                            }
                            if (kind > 4) {
                                kind = 4;
                            }
                            this.jjCheckNAddStates(24, 31);
                            continue;
                        }
                        case 177: {
                            if ((0xff000000000000L & l) == 0x0L) {
                                continue;
                            }
                            if (kind > 4) {
                                kind = 4;
                            }
                            this.jjCheckNAddTwoStates(177, 132);
                            continue;
                        }
                        case 178: {
                            if ((0xff000000000000L & l) != 0x0L) {
                                // The narrower-mask loops 178 and 179 use jjnextStates[154..156]
                                // and [157..159], which hold the same successors as states 174 and
                                // 175.
                                this.jjCheckNAddStates(154, 156);
                                continue;
                            }
                            continue;
                        }
                        case 179: {
                            if ((0xff000000000000L & l) != 0x0L) {
                                this.jjCheckNAddStates(157, 159);
                                continue;
                            }
                            continue;
                        }
                        case 180: {
                            // State 180 reopens the single-quote paths of jjnextStates[20..23], as
                            // state 0 does for a single quote.
                            if (this.curChar == '\'') {
                                this.jjCheckNAddStates(20, 23);
                                continue;
                            }
                            continue;
                        }
                        case 181: {
                            // Body of a single-quoted part. Each character in the mask stays in
                            // state 181 and offers state 182, which ends the body when the next
                            // character is a closing single quote.
                            if ((0xffffff7fffffffffL & l) != 0x0L) {
                                this.jjCheckNAddTwoStates(181, 182);
                                continue;
                            }
                            continue;
                        }
                        case 182: {
                            if (this.curChar == '\'') {
                                // After the closing quote, state 183 requires ':', so this path
                                // matches a quoted part followed by a colon.
                                this.jjCheckNAdd(183);
                                continue;
                            }
                            continue;
                        }
                        case 183: {
                            // The ':' opens jjnextStates[160..162] = 184, 188, 189, three number
                            // shapes that all run through states 186 and 187.
                            if (this.curChar == ':') {
                                this.jjCheckNAddStates(160, 162);
                                continue;
                            }
                            continue;
                        }
                        case 184: {
                            // States 184 and 185 loop through jjnextStates[163..165] = 185, 186,
                            // 187, so after each character the part can continue or reach the
                            // final checks.
                            if ((0x3fe000000000000L & l) != 0x0L) {
                                this.jjCheckNAddStates(163, 165);
                                continue;
                            }
                            continue;
                        }
                        case 185: {
                            if ((0x3ff000000000000L & l) != 0x0L) {
                                this.jjCheckNAddStates(163, 165);
                                continue;
                            }
                            continue;
                        }
                        case 187: {
                            // State 187 accepts kind 16 without adding successors. On this path a
                            // kind 16 match is a quoted part, a ':', a number, and one final
                            // character from state 187's mask.
                            if ((0x8400000000L & l) != 0x0L && kind > 16) {
                                kind = 16;
                                continue;
                            }
                            continue;
                        }
                        case 188: {
                            if ((0x3ff000000000000L & l) != 0x0L) {
                                // States 188 to 190 are the wider-mask, '0' and narrower-mask
                                // variants of the number after the ':', and all of them lead to
                                // states 186 and 187.
                                this.jjCheckNAddStates(166, 168);
                                continue;
                            }
                            continue;
                        }
                        case 189: {
                            if (this.curChar == '0') {
                                this.jjCheckNAddStates(169, 171);
                                continue;
                            }
                            continue;
                        }
                        case 190: {
                            if ((0xff000000000000L & l) != 0x0L) {
                                this.jjCheckNAddStates(169, 171);
                                continue;
                            }
                            continue;
                        }
                        case 191: {
                            // Body of the second single-quoted shape. Each character in the mask
                            // stays in state 191 and offers state 192.
                            if ((0xffffff7fffffffffL & l) != 0x0L) {
                                this.jjCheckNAddTwoStates(191, 192);
                                continue;
                            }
                            continue;
                        }
                        case 192: {
                            // A closing single quote after the body accepts kind 17 and ends the
                            // path.
                            if (this.curChar == '\'' && kind > 17) {
                                kind = 17;
                                continue;
                            }
                            continue;
                        }
                        case 193: {
                            // State 193 reopens the double-quote paths of jjnextStates[16..19], as
                            // state 0 does for a double quote.
                            if (this.curChar == '\"') {
                                this.jjCheckNAddStates(16, 19);
                                continue;
                            }
                            continue;
                        }
                        case 194: {
                            // Body of the double-quoted shape whose next step is the ':' check in
                            // state 183, so this form joins the same path toward kind 16 as the
                            // single-quoted one.
                            if ((0xfffffffbffffffffL & l) != 0x0L) {
                                this.jjCheckNAddTwoStates(194, 183);
                                continue;
                            }
                            continue;
                        }
                        case 195: {
                            // Body of the double-quoted shape that can close with a double quote
                            // in state 196.
                            if ((0xfffffffbffffffffL & l) != 0x0L) {
                                this.jjCheckNAddTwoStates(195, 196);
                                continue;
                            }
                            continue;
                        }
                        case 196: {
                            // A closing double quote after the body accepts kind 17, the same kind
                            // as the single-quoted form in state 192.
                            if (this.curChar == '\"' && kind > 17) {
                                kind = 17;
                                continue;
                            }
                            continue;
                        }
                    }
                } while (i != startsAt);
            }
            else if (this.curChar < '\u0080') {
                // For characters 64 to 127 only the low six bits index the mask, so bit n stands
                // for character 64 + n. For example, 'A' (65) gives l = 1L << 1.
                final long l = 1L << (this.curChar & '?');
                do {
                    switch (this.jjstateSet[--i]) {
                        case 0: {
                            // A character in this mask is already kind 15 and continues into state
                            // 1.
                            if ((0x7fffffe87fffffeL & l) != 0x0L) {
                                if (kind > 15) {
                                    kind = 15;
                                }
                                this.jjCheckNAdd(1);
                            }
                            // A character in this mask also begins kind 4 through
                            // jjnextStates[0..7]. Otherwise one of 'S', 'W', 'T' or 'M' starts its
                            // own letter chain, while 'F' is tested separately and so can open its
                            // chain alongside the others.
                            if ((0x7e0000007eL & l) != 0x0L) {
                                if (kind > 4) {
                                    kind = 4;
                                }
                                this.jjCheckNAddStates(0, 7);
                            }
                            else if (this.curChar == 'S') {
                                // 'S' adds jjnextStates[172..175] = 125, 126, 128, 129. For
                                // example, the input 'S', 'A', 'T' goes from state 125 to state
                                // 124 and then to state 7, which then needs a space.
                                this.jjAddStates(172, 175);
                            }
                            else if (this.curChar == 'W') {
                                this.jjAddStates(176, 177);
                            }
                            else if (this.curChar == 'T') {
                                this.jjAddStates(178, 183);
                            }
                            else if (this.curChar == 'M') {
                                this.jjAddStates(184, 185);
                            }
                            if (this.curChar == 'F') {
                                this.jjAddStates(186, 187);
                                continue;
                            }
                            continue;
                        }
                        case 1: {
                            // Continues a kind 15 match with each character in state 1's mask, the
                            // same loop as in the branch for characters below 64.
                            if ((0x7fffffe87fffffeL & l) == 0x0L) {
                                continue;
                            }
                            if (kind > 15) {
                                kind = 15;
                            }
                            this.jjCheckNAdd(1);
                            continue;
                        }
                        case 5: {
                            // State 5 reopens the 'M' chain, jjnextStates[184..185] = 95, 97.
                            if (this.curChar == 'M') {
                                this.jjAddStates(184, 185);
                                continue;
                            }
                            continue;
                        }
                        case 6: {
                            if (this.curChar == 'N') {
                                this.jjCheckNAdd(7);
                                continue;
                            }
                            continue;
                        }
                        case 8: {
                            // 'J' opens jjnextStates[188..193] = 45, 46, 48, 50, 51, 53. Each of
                            // these needs a further letter or two and ends at state 9 or state 10.
                            if (this.curChar == 'J') {
                                this.jjAddStates(188, 193);
                                continue;
                            }
                            continue;
                        }
                        case 9: {
                            // State 9 needs one more letter before the space check in state 10.
                            // Letter chains can therefore end either at state 9 or directly at
                            // state 10.
                            if (this.curChar == 'N') {
                                this.jjCheckNAdd(10);
                                continue;
                            }
                            continue;
                        }
                        case 13: {
                            // A character in this mask moves state 13 on to the space check in
                            // state 14. States 17, 21 and 25 do the same before their own next
                            // checks in 18, 22 and 26.
                            if ((0x100000001000L & l) != 0x0L) {
                                this.jjCheckNAdd(14);
                                continue;
                            }
                            continue;
                        }
                        case 17: {
                            if ((0x100000001000L & l) != 0x0L) {
                                this.jjCheckNAdd(18);
                                continue;
                            }
                            continue;
                        }
                        case 21: {
                            if ((0x100000001000L & l) != 0x0L) {
                                this.jjCheckNAdd(22);
                                continue;
                            }
                            continue;
                        }
                        case 25: {
                            if ((0x100000001000L & l) != 0x0L) {
                                this.jjCheckNAdd(26);
                                continue;
                            }
                            continue;
                        }
                        case 29: {
                            // State 29 accepts kind 14 on one final character from its mask and
                            // adds no successors, so the match always ends there.
                            if ((0x100000001000L & l) != 0x0L && kind > 14) {
                                kind = 14;
                                continue;
                            }
                            continue;
                        }
                        case 30: {
                            // In this range state 30 continues on characters from its letter mask
                            // as well. jjAddStates(194, 195) re-adds 30 and 29 directly, without
                            // the once-per-round check.
                            if ((0x7e0000007eL & l) == 0x0L) {
                                continue;
                            }
                            if (kind > 14) {
                                kind = 14;
                            }
                            this.jjAddStates(194, 195);
                            continue;
                        }
                        case 33: {
                            // Letter-mask continuations for states 33, 36, 39 and 42, with the
                            // same successor triples as their loops in the lower branch.
                            if ((0x7e0000007eL & l) != 0x0L) {
                                this.jjCheckNAddStates(67, 69);
                                continue;
                            }
                            continue;
                        }
                        case 36: {
                            if ((0x7e0000007eL & l) != 0x0L) {
                                this.jjCheckNAddStates(73, 75);
                                continue;
                            }
                            continue;
                        }
                        case 39: {
                            if ((0x7e0000007eL & l) != 0x0L) {
                                this.jjCheckNAddStates(79, 81);
                                continue;
                            }
                            continue;
                        }
                        case 42: {
                            if ((0x7e0000007eL & l) != 0x0L) {
                                this.jjCheckNAddStates(85, 87);
                                continue;
                            }
                            continue;
                        }
                        case 45: {
                            // States 45 to 53 each need one letter and pass control on. Some go
                            // through jjCheckNAdd, while others write the next state directly
                            // without the once-per-round check. Every chain here ends at state 9
                            // or state 10.
                            if (this.curChar == 'A') {
                                this.jjCheckNAdd(9);
                                continue;
                            }
                            continue;
                        }
                        case 46: {
                            if (this.curChar == 'U') {
                                this.jjCheckNAdd(9);
                                continue;
                            }
                            continue;
                        }
                        case 47: {
                            if (this.curChar == 'L') {
                                this.jjCheckNAdd(10);
                                continue;
                            }
                            continue;
                        }
                        case 48: {
                            if (this.curChar == 'U') {
                                this.jjstateSet[this.jjnewStateCnt++] = 47;
                                continue;
                            }
                            continue;
                        }
                        case 49: {
                            if (this.curChar == 'n') {
                                this.jjCheckNAdd(10);
                                continue;
                            }
                            continue;
                        }
                        case 50: {
                            if (this.curChar == 'a') {
                                this.jjCheckNAdd(49);
                                continue;
                            }
                            continue;
                        }
                        case 51: {
                            if (this.curChar == 'u') {
                                this.jjCheckNAdd(49);
                                continue;
                            }
                            continue;
                        }
                        case 52: {
                            if (this.curChar == 'l') {
                                this.jjCheckNAdd(10);
                                continue;
                            }
                            continue;
                        }
                        case 53: {
                            if (this.curChar == 'u') {
                                this.jjstateSet[this.jjnewStateCnt++] = 52;
                                continue;
                            }
                            continue;
                        }
                        case 54: {
                            // 'F' opens jjnextStates[196..197] = 56, 58; states 59 and 68 likewise
                            // open 198..201 and 202..205 on 'M' and 'A'.
                            if (this.curChar == 'F') {
                                this.jjAddStates(196, 197);
                                continue;
                            }
                            continue;
                        }
                        case 55: {
                            if (this.curChar == 'B') {
                                this.jjCheckNAdd(10);
                                continue;
                            }
                            continue;
                        }
                        case 56: {
                            if (this.curChar == 'E') {
                                this.jjstateSet[this.jjnewStateCnt++] = 55;
                                continue;
                            }
                            continue;
                        }
                        case 57: {
                            if (this.curChar == 'b') {
                                this.jjCheckNAdd(10);
                                continue;
                            }
                            continue;
                        }
                        case 58: {
                            if (this.curChar == 'e') {
                                this.jjstateSet[this.jjnewStateCnt++] = 57;
                                continue;
                            }
                            continue;
                        }
                        case 59: {
                            if (this.curChar == 'M') {
                                this.jjAddStates(198, 201);
                                continue;
                            }
                            continue;
                        }
                        case 60: {
                            if (this.curChar == 'R') {
                                // State 60 takes 'R' and reaches state 10. It is shared by the
                                // chain from state 61 and the chain from state 69.
                                this.jjCheckNAdd(10);
                                continue;
                            }
                            continue;
                        }
                        case 61: {
                            if (this.curChar == 'A') {
                                this.jjCheckNAdd(60);
                                continue;
                            }
                            continue;
                        }
                        case 62: {
                            if (this.curChar == 'Y') {
                                this.jjCheckNAdd(10);
                                continue;
                            }
                            continue;
                        }
                        case 63: {
                            if (this.curChar == 'A') {
                                this.jjstateSet[this.jjnewStateCnt++] = 62;
                                continue;
                            }
                            continue;
                        }
                        case 64: {
                            if (this.curChar == 'r') {
                                this.jjCheckNAdd(10);
                                continue;
                            }
                            continue;
                        }
                        case 65: {
                            if (this.curChar == 'a') {
                                this.jjCheckNAdd(64);
                                continue;
                            }
                            continue;
                        }
                        case 66: {
                            if (this.curChar == 'y') {
                                this.jjCheckNAdd(10);
                                continue;
                            }
                            continue;
                        }
                        case 67: {
                            if (this.curChar == 'a') {
                                this.jjstateSet[this.jjnewStateCnt++] = 66;
                                continue;
                            }
                            continue;
                        }
                        case 68: {
                            if (this.curChar == 'A') {
                                this.jjAddStates(202, 205);
                                continue;
                            }
                            continue;
                        }
                        case 69: {
                            if (this.curChar == 'P') {
                                this.jjCheckNAdd(60);
                                continue;
                            }
                            continue;
                        }
                        case 70: {
                            if (this.curChar == 'G') {
                                this.jjCheckNAdd(10);
                                continue;
                            }
                            continue;
                        }
                        case 71: {
                            if (this.curChar == 'U') {
                                this.jjstateSet[this.jjnewStateCnt++] = 70;
                                continue;
                            }
                            continue;
                        }
                        case 72: {
                            if (this.curChar == 'p') {
                                this.jjCheckNAdd(64);
                                continue;
                            }
                            continue;
                        }
                        case 73: {
                            if (this.curChar == 'g') {
                                this.jjCheckNAdd(10);
                                continue;
                            }
                            continue;
                        }
                        case 74: {
                            if (this.curChar == 'u') {
                                this.jjstateSet[this.jjnewStateCnt++] = 73;
                                continue;
                            }
                            continue;
                        }
                        case 75: {
                            // States 75, 80, 85 and 90 open two-state chains through
                            // jjnextStates[206..213], and each chain ends at state 10.
                            if (this.curChar == 'S') {
                                this.jjAddStates(206, 207);
                                continue;
                            }
                            continue;
                        }
                        case 76: {
                            if (this.curChar == 'P') {
                                this.jjCheckNAdd(10);
                                continue;
                            }
                            continue;
                        }
                        case 77: {
                            if (this.curChar == 'E') {
                                this.jjstateSet[this.jjnewStateCnt++] = 76;
                                continue;
                            }
                            continue;
                        }
                        case 78: {
                            if (this.curChar == 'p') {
                                this.jjCheckNAdd(10);
                                continue;
                            }
                            continue;
                        }
                        case 79: {
                            if (this.curChar == 'e') {
                                this.jjstateSet[this.jjnewStateCnt++] = 78;
                                continue;
                            }
                            continue;
                        }
                        case 80: {
                            if (this.curChar == 'O') {
                                this.jjAddStates(208, 209);
                                continue;
                            }
                            continue;
                        }
                        case 81: {
                            if (this.curChar == 'T') {
                                this.jjCheckNAdd(10);
                                continue;
                            }
                            continue;
                        }
                        case 82: {
                            if (this.curChar == 'C') {
                                this.jjstateSet[this.jjnewStateCnt++] = 81;
                                continue;
                            }
                            continue;
                        }
                        case 83: {
                            if (this.curChar == 't') {
                                this.jjCheckNAdd(10);
                                continue;
                            }
                            continue;
                        }
                        case 84: {
                            if (this.curChar == 'c') {
                                this.jjstateSet[this.jjnewStateCnt++] = 83;
                                continue;
                            }
                            continue;
                        }
                        case 85: {
                            if (this.curChar == 'N') {
                                this.jjAddStates(210, 211);
                                continue;
                            }
                            continue;
                        }
                        case 86: {
                            if (this.curChar == 'V') {
                                this.jjCheckNAdd(10);
                                continue;
                            }
                            continue;
                        }
                        case 87: {
                            if (this.curChar == 'O') {
                                this.jjstateSet[this.jjnewStateCnt++] = 86;
                                continue;
                            }
                            continue;
                        }
                        case 88: {
                            if (this.curChar == 'v') {
                                this.jjCheckNAdd(10);
                                continue;
                            }
                            continue;
                        }
                        case 89: {
                            if (this.curChar == 'o') {
                                this.jjstateSet[this.jjnewStateCnt++] = 88;
                                continue;
                            }
                            continue;
                        }
                        case 90: {
                            if (this.curChar == 'D') {
                                this.jjAddStates(212, 213);
                                continue;
                            }
                            continue;
                        }
                        case 91: {
                            if (this.curChar == 'C') {
                                this.jjCheckNAdd(10);
                                continue;
                            }
                            continue;
                        }
                        case 92: {
                            if (this.curChar == 'E') {
                                this.jjstateSet[this.jjnewStateCnt++] = 91;
                                continue;
                            }
                            continue;
                        }
                        case 93: {
                            if (this.curChar == 'c') {
                                this.jjCheckNAdd(10);
                                continue;
                            }
                            continue;
                        }
                        case 94: {
                            if (this.curChar == 'e') {
                                this.jjstateSet[this.jjnewStateCnt++] = 93;
                                continue;
                            }
                            continue;
                        }
                        case 95: {
                            if (this.curChar == 'O') {
                                // States 95 to 129 are the letter chains started from state 0 for
                                // 'S', 'W', 'T', 'M' and 'F'. Each ends at state 6, state 7 or
                                // state 96, and those lead on to state 7, the space check.
                                this.jjCheckNAdd(6);
                                continue;
                            }
                            continue;
                        }
                        case 96: {
                            if (this.curChar == 'n') {
                                this.jjCheckNAdd(7);
                                continue;
                            }
                            continue;
                        }
                        case 97: {
                            if (this.curChar == 'o') {
                                this.jjCheckNAdd(96);
                                continue;
                            }
                            continue;
                        }
                        case 98: {
                            if (this.curChar == 'T') {
                                // State 98 reopens the 'T' chains through jjnextStates[178..183] =
                                // 100, 102, 105, 107, 109, 112.
                                this.jjAddStates(178, 183);
                                continue;
                            }
                            continue;
                        }
                        case 99: {
                            if (this.curChar == 'E') {
                                this.jjCheckNAdd(7);
                                continue;
                            }
                            continue;
                        }
                        case 100: {
                            if (this.curChar == 'U') {
                                this.jjstateSet[this.jjnewStateCnt++] = 99;
                                continue;
                            }
                            continue;
                        }
                        case 101: {
                            if (this.curChar == 'U') {
                                this.jjCheckNAdd(7);
                                continue;
                            }
                            continue;
                        }
                        case 102: {
                            if (this.curChar == 'H') {
                                this.jjstateSet[this.jjnewStateCnt++] = 101;
                                continue;
                            }
                            continue;
                        }
                        case 103: {
                            if (this.curChar == 'R') {
                                this.jjCheckNAdd(7);
                                continue;
                            }
                            continue;
                        }
                        case 104: {
                            if (this.curChar == 'U') {
                                this.jjstateSet[this.jjnewStateCnt++] = 103;
                                continue;
                            }
                            continue;
                        }
                        case 105: {
                            if (this.curChar == 'H') {
                                this.jjstateSet[this.jjnewStateCnt++] = 104;
                                continue;
                            }
                            continue;
                        }
                        case 106: {
                            if (this.curChar == 'e') {
                                this.jjCheckNAdd(7);
                                continue;
                            }
                            continue;
                        }
                        case 107: {
                            if (this.curChar == 'u') {
                                this.jjstateSet[this.jjnewStateCnt++] = 106;
                                continue;
                            }
                            continue;
                        }
                        case 108: {
                            if (this.curChar == 'u') {
                                this.jjCheckNAdd(7);
                                continue;
                            }
                            continue;
                        }
                        case 109: {
                            if (this.curChar == 'h') {
                                this.jjstateSet[this.jjnewStateCnt++] = 108;
                                continue;
                            }
                            continue;
                        }
                        case 110: {
                            if (this.curChar == 'r') {
                                this.jjCheckNAdd(7);
                                continue;
                            }
                            continue;
                        }
                        case 111: {
                            if (this.curChar == 'u') {
                                this.jjstateSet[this.jjnewStateCnt++] = 110;
                                continue;
                            }
                            continue;
                        }
                        case 112: {
                            if (this.curChar == 'h') {
                                this.jjstateSet[this.jjnewStateCnt++] = 111;
                                continue;
                            }
                            continue;
                        }
                        case 113: {
                            if (this.curChar == 'W') {
                                this.jjAddStates(176, 177);
                                continue;
                            }
                            continue;
                        }
                        case 114: {
                            if (this.curChar == 'D') {
                                this.jjCheckNAdd(7);
                                continue;
                            }
                            continue;
                        }
                        case 115: {
                            if (this.curChar == 'E') {
                                this.jjstateSet[this.jjnewStateCnt++] = 114;
                                continue;
                            }
                            continue;
                        }
                        case 116: {
                            if (this.curChar == 'd') {
                                this.jjCheckNAdd(7);
                                continue;
                            }
                            continue;
                        }
                        case 117: {
                            if (this.curChar == 'e') {
                                this.jjstateSet[this.jjnewStateCnt++] = 116;
                                continue;
                            }
                            continue;
                        }
                        case 118: {
                            if (this.curChar == 'F') {
                                this.jjAddStates(186, 187);
                                continue;
                            }
                            continue;
                        }
                        case 119: {
                            if (this.curChar == 'I') {
                                this.jjCheckNAdd(7);
                                continue;
                            }
                            continue;
                        }
                        case 120: {
                            if (this.curChar == 'R') {
                                this.jjstateSet[this.jjnewStateCnt++] = 119;
                                continue;
                            }
                            continue;
                        }
                        case 121: {
                            if (this.curChar == 'i') {
                                this.jjCheckNAdd(7);
                                continue;
                            }
                            continue;
                        }
                        case 122: {
                            if (this.curChar == 'r') {
                                this.jjstateSet[this.jjnewStateCnt++] = 121;
                                continue;
                            }
                            continue;
                        }
                        case 123: {
                            if (this.curChar == 'S') {
                                this.jjAddStates(172, 175);
                                continue;
                            }
                            continue;
                        }
                        case 124: {
                            if (this.curChar == 'T') {
                                this.jjCheckNAdd(7);
                                continue;
                            }
                            continue;
                        }
                        case 125: {
                            if (this.curChar == 'A') {
                                this.jjstateSet[this.jjnewStateCnt++] = 124;
                                continue;
                            }
                            continue;
                        }
                        case 126: {
                            if (this.curChar == 'U') {
                                this.jjCheckNAdd(6);
                                continue;
                            }
                            continue;
                        }
                        case 127: {
                            if (this.curChar == 't') {
                                this.jjCheckNAdd(7);
                                continue;
                            }
                            continue;
                        }
                        case 128: {
                            if (this.curChar == 'a') {
                                this.jjstateSet[this.jjnewStateCnt++] = 127;
                                continue;
                            }
                            continue;
                        }
                        case 129: {
                            if (this.curChar == 'u') {
                                this.jjCheckNAdd(96);
                                continue;
                            }
                            continue;
                        }
                        case 132: {
                            // State 132 accepts kind 4 on one trailing character from its mask and
                            // adds nothing, so the kind 4 match ends there.
                            if ((0x100000001000L & l) != 0x0L && kind > 4) {
                                kind = 4;
                                continue;
                            }
                            continue;
                        }
                        case 134: {
                            // States 134, 138, 150, 154 and 158 each take one character from this
                            // mask and pass on to the space check that follows them (135, 139,
                            // 151, 155, 159).
                            if ((0x100000001000L & l) != 0x0L) {
                                this.jjCheckNAdd(135);
                                continue;
                            }
                            continue;
                        }
                        case 138: {
                            if ((0x100000001000L & l) != 0x0L) {
                                this.jjCheckNAdd(139);
                                continue;
                            }
                            continue;
                        }
                        case 142: {
                            // State 142 ends a kind 13 match with one trailing character from its
                            // mask, just as state 29 does for kind 14.
                            if ((0x100000001000L & l) != 0x0L && kind > 13) {
                                kind = 13;
                                continue;
                            }
                            continue;
                        }
                        case 143: {
                            // State 143 also continues on its letter mask, re-adding states 143
                            // and 142 through jjnextStates[214..215].
                            if ((0x7e0000007eL & l) == 0x0L) {
                                continue;
                            }
                            if (kind > 13) {
                                kind = 13;
                            }
                            this.jjAddStates(214, 215);
                            continue;
                        }
                        case 146: {
                            if ((0x7e0000007eL & l) != 0x0L) {
                                this.jjCheckNAddStates(103, 105);
                                continue;
                            }
                            continue;
                        }
                        case 150: {
                            if ((0x100000001000L & l) != 0x0L) {
                                this.jjCheckNAdd(151);
                                continue;
                            }
                            continue;
                        }
                        case 154: {
                            if ((0x100000001000L & l) != 0x0L) {
                                this.jjCheckNAdd(155);
                                continue;
                            }
                            continue;
                        }
                        case 158: {
                            if ((0x100000001000L & l) != 0x0L) {
                                this.jjCheckNAdd(159);
                                continue;
                            }
                            continue;
                        }
                        case 162: {
                            // State 162 accepts kind 18 on one character from its mask and returns
                            // to the space check in state 159, so the kind 18 form can be extended
                            // by a further space-separated part.
                            if ((0x100000001000L & l) == 0x0L) {
                                continue;
                            }
                            if (kind > 18) {
                                kind = 18;
                            }
                            this.jjCheckNAdd(159);
                            continue;
                        }
                        case 163: {
                            if ((0x7e0000007eL & l) == 0x0L) {
                                continue;
                            }
                            if (kind > 18) {
                                kind = 18;
                            }
                            this.jjCheckNAddStates(130, 132);
                            continue;
                        }
                        case 166: {
                            if ((0x7e0000007eL & l) != 0x0L) {
                                this.jjCheckNAddStates(136, 138);
                                continue;
                            }
                            continue;
                        }
                        case 169: {
                            if ((0x7e0000007eL & l) != 0x0L) {
                                this.jjCheckNAddStates(142, 144);
                                continue;
                            }
                            continue;
                        }
                        case 172: {
                            // Letter-mask versions of states 172 and 173: state 172 reseeds
                            // jjnextStates[0..7], and state 173 keeps looping with state 132 open.
                            if ((0x7e0000007eL & l) == 0x0L) {
                                continue;
                            }
                            if (kind > 4) {
                                kind = 4;
                            }
                            this.jjCheckNAddStates(0, 7);
                            continue;
                        }
                        case 173: {
                            if ((0x7e0000007eL & l) == 0x0L) {
                                continue;
                            }
                            if (kind > 4) {
                                kind = 4;
                            }
                            this.jjCheckNAddTwoStates(173, 132);
                            continue;
                        }
                        case 174: {
                            if ((0x7e0000007eL & l) != 0x0L) {
                                this.jjCheckNAddStates(148, 150);
                                continue;
                            }
                            continue;
                        }
                        case 175: {
                            if ((0x7e0000007eL & l) != 0x0L) {
                                this.jjCheckNAddStates(151, 153);
                                continue;
                            }
                            continue;
                        }
                        case 181: {
                            // Every character from 64 to 127 continues a single-quoted body with
                            // no mask test, re-adding states 181 and 182 through
                            // jjnextStates[216..217].
                            this.jjAddStates(216, 217);
                            continue;
                        }
                        case 186: {
                            // State 186 takes one character from this mask and hands over to state
                            // 187, which accepts kind 16.
                            if ((0x100000001000L & l) != 0x0L) {
                                this.jjCheckNAdd(187);
                                continue;
                            }
                            continue;
                        }
                        case 188: {
                            if ((0x7e0000007eL & l) != 0x0L) {
                                this.jjCheckNAddStates(166, 168);
                                continue;
                            }
                            continue;
                        }
                        case 191: {
                            // States 191, 194 and 195 likewise accept every character in this
                            // range and re-add their body state and closing state.
                            this.jjAddStates(218, 219);
                            continue;
                        }
                        case 194: {
                            this.jjAddStates(220, 221);
                            continue;
                        }
                        case 195: {
                            this.jjAddStates(222, 223);
                            continue;
                        }
                    }
                } while (i != startsAt);
            }
            else {
                // For characters of 128 and above, i2 selects one of jjbitVec0's four words from
                // bits 6 and 7 of the low byte, and l2 selects the bit within that word. For
                // example, character 233 gives i2 = 3 and l2 = 1L << 41.
                final int i2 = (this.curChar & '\u00ff') >> 6;
                final long l2 = 1L << (this.curChar & '?');
                do {
                    switch (this.jjstateSet[--i]) {
                        case 181: {
                            // Only the four quoted-body states accept such characters. Every other
                            // state drops out, so a character of 128 or above can appear only
                            // inside quotes.
                            if ((JbaParser2TokenManager.jjbitVec0[i2] & l2) != 0x0L) {
                                this.jjAddStates(216, 217);
                                continue;
                            }
                            continue;
                        }
                        case 191: {
                            if ((JbaParser2TokenManager.jjbitVec0[i2] & l2) != 0x0L) {
                                this.jjAddStates(218, 219);
                                continue;
                            }
                            continue;
                        }
                        case 194: {
                            if ((JbaParser2TokenManager.jjbitVec0[i2] & l2) != 0x0L) {
                                this.jjAddStates(220, 221);
                                continue;
                            }
                            continue;
                        }
                        case 195: {
                            if ((JbaParser2TokenManager.jjbitVec0[i2] & l2) != 0x0L) {
                                this.jjAddStates(222, 223);
                                continue;
                            }
                            continue;
                        }
                    }
                } while (i != startsAt);
            }
            // If any state accepted this character, it becomes the latest match. Later offsets
            // overwrite earlier ones, so the values left at the end describe the longest match.
            if (kind != Integer.MAX_VALUE) {
                this.jjmatchedKind = kind;
                this.jjmatchedPos = curPos;
                kind = Integer.MAX_VALUE;
            }
            ++curPos;
            // n is how far the write half was filled. The read index i starts there, new writes go
            // back to the half just read, and startsAt flips between 0 and 197. If n equals the
            // new startsAt, nothing was added: for example, on the first step jjnewStateCnt is
            // still 197 and startsAt becomes 197, so the scan ends.
            final int n = i = this.jjnewStateCnt;
            this.jjnewStateCnt = startsAt;
            if (n == (startsAt = 197 - startsAt)) {
                return curPos;
            }
            try {
                // At end of input the scan stops, and whatever jjmatchedKind and jjmatchedPos
                // already hold remains the result.
                this.curChar = this.input_stream.readChar();
            }
            catch (IOException e) {
                return curPos;
            }
        }
    }
    /**
     * Successor lists addressed by the start and end pairs passed to jjAddStates and
     * jjCheckNAddStates. A pair names consecutive entries; for example, 16 to 19 holds 194, 183,
     * 195 and 196.
     */
    static final int[] jjnextStates;
    /**
     * Fixed image for each kind, or null when the image must come from the stream. Only kind 0
     * ("") and kind 27 ("=") have one, and the array has 28 entries, so jjFillToken handles kinds
     * 0 to 27.
     */
    public static final String[] jjstrLiteralImages;
    public static final String[] lexStateNames;
    /**
     * Bit k of word k >> 6 marks kind k; getNextToken returns a token only for kinds whose bit is
     * set here.
     */
    static final long[] jjtoToken;
    static final long[] jjtoSkip;
    /**
     * Source of characters; ReInit replaces it, and every read and backup in this class goes
     * through it.
     */
    private ASCII_CharStream input_stream;
    /**
     * Round stamp for each of the 197 states, compared with jjround by jjCheckNAdd.
     */
    private final int[] jjrounds = new int[197];
    /**
     * Two halves of 197 slots each: one is read for the current character and the other filled for
     * the next, and jjMoveNfa_0 swaps their roles after every character.
     */
    private final int[] jjstateSet = new int[394];
    /**
     * Last character read. It is shared by the matching methods and by the error report in
     * getNextToken.
     */
    protected char curChar;
    /**
     * Only 0 is a valid lexical state, and SwitchTo enforces this.
     */
    int curLexState = 0;
    int defaultLexState = 0;
    /**
     * Next write position in the current write half of jjstateSet.
     */
    int jjnewStateCnt;
    int jjround;
    /**
     * Offset within the token of the last accepting character, and the kind accepted there. A kind
     * of Integer.MAX_VALUE means nothing has matched yet.
     */
    int jjmatchedPos;
    int jjmatchedKind;
    /**
     * Reuses this instance on another stream: clears the counters, returns to the default lexical
     * state and resets all round stamps so that nothing from an earlier scan looks already added.
     */
    public void ReInit(final ASCII_CharStream stream) {
        final int n = 0;
        this.jjnewStateCnt = n;
        this.jjmatchedPos = n;
        this.curLexState = this.defaultLexState;
        this.input_stream = stream;
        this.ReInitRounds();
    }
    /**
     * jjround restarts one above Integer.MIN_VALUE while every stamp is set to Integer.MIN_VALUE,
     * so the first ++jjround produces a value that no stamp holds. The counter can then run
     * through nearly the whole int range before the next reset.
     */
    private final void ReInitRounds() {
        this.jjround = -2147483647;
        int i = 197;
        while (i-- > 0) {
            this.jjrounds[i] = Integer.MIN_VALUE;
        }
    }
    /**
     * Same as ReInit(stream), then switches state; lexState must be 0 or SwitchTo throws after the
     * stream has already been replaced.
     */
    public void ReInit(final ASCII_CharStream stream, final int lexState) {
        this.ReInit(stream);
        this.SwitchTo(lexState);
    }
    /**
     * Accepts only 0. Any other value throws TokenMgrError with code 2 and leaves curLexState
     * unchanged.
     */
    public void SwitchTo(final int lexState) {
        if (lexState >= 1 || lexState < 0) {
            throw new TokenMgrError("Error: Ignoring invalid lexical state : " + lexState + ". State unchanged.", 2);
        }
        this.curLexState = lexState;
    }
    /**
     * Builds a Token for jjmatchedKind, using the fixed image if there is one and the stream's
     * current image otherwise. Begin and end lines and columns also come from the stream, so it
     * must still be positioned at the end of the match, after any backup.
     */
    private final Token jjFillToken() {
        final Token t = Token.newToken(this.jjmatchedKind);
        t.kind = this.jjmatchedKind;
        final String im = JbaParser2TokenManager.jjstrLiteralImages[this.jjmatchedKind];
        t.image = ((im == null) ? this.input_stream.GetImage() : im);
        t.beginLine = this.input_stream.getBeginLine();
        t.beginColumn = this.input_stream.getBeginColumn();
        t.endLine = this.input_stream.getEndLine();
        t.endColumn = this.input_stream.getEndColumn();
        return t;
    }
    /**
     * Returns the next token whose kind is set in jjtoToken and loops past other kinds. End of
     * input before any character yields a kind 0 token. Input that no state matches throws
     * TokenMgrError carrying the position and the text read so far.
     */
    public final Token getNextToken() {
        Token specialToken = null;
        int curPos = 0;
        while (true) {
            try {
                // BeginToken starts a new token image. Failing here means no input is left.
                this.curChar = this.input_stream.BeginToken();
            }
            catch (IOException e) {
                // Kind 0 has the fixed image "" in jjstrLiteralImages, so jjFillToken does not
                // call GetImage for it.
                this.jjmatchedKind = 0;
                final Token matchedToken = this.jjFillToken();
                return matchedToken;
            }
            try {
                // backup(0) moves nothing. The loop then replaces curChar while it is at most a
                // space and its bit is set in the skip mask, restarting the token image each time
                // so that skipped characters never appear in it. The <= ' ' test keeps the shift
                // inside the 64-bit mask.
                this.input_stream.backup(0);
                while (this.curChar <= ' ' && (0x100000600L & 1L << this.curChar) != 0x0L) {
                    this.curChar = this.input_stream.BeginToken();
                }
            }
            catch (IOException ex) {
                // End of input while skipping restarts the outer loop, where BeginToken fails
                // again and the kind 0 token is returned.
                continue;
            }
            // Reset before matching so that the check below can tell whether any state accepted.
            this.jjmatchedKind = Integer.MAX_VALUE;
            this.jjmatchedPos = 0;
            curPos = this.jjMoveStringLiteralDfa0_0();
            // No prefix was accepted, so the code goes on to the error report after the loop.
            if (this.jjmatchedKind == Integer.MAX_VALUE) {
                break;
            }
            // The automaton may read past the end of the longest match. For example, with curPos 5
            // and the last accept at offset 2, backup(2) returns the stream to just after offset
            // 2, so those two characters begin the next token.
            if (this.jjmatchedPos + 1 < curPos) {
                this.input_stream.backup(curPos - this.jjmatchedPos - 1);
            }
            // skipped kinds fall through and the loop reads the next token
            if ((JbaParser2TokenManager.jjtoToken[this.jjmatchedKind >> 6] & 1L << (this.jjmatchedKind & 0x3F)) != 0x0L) {
                // Reached only for kinds whose bit, jjmatchedKind & 0x3F in word jjmatchedKind >>
                // 6, is set in jjtoToken; for example, kind 27 tests bit 27 of word 0.
                final Token matchedToken = this.jjFillToken();
                return matchedToken;
            }
        }
        // The error position starts at the end of what was read. error_after holds the text
        // consumed before the failing character and is empty when at most one character was read.
        int error_line = this.input_stream.getEndLine();
        int error_column = this.input_stream.getEndColumn();
        String error_after = null;
        boolean EOFSeen = false;
        try {
            // Reads one character ahead to learn whether the failure happened at end of input,
            // then backs that read out again.
            this.input_stream.readChar();
            this.input_stream.backup(1);
        }
        catch (IOException e2) {
            EOFSeen = true;
            error_after = ((curPos <= 1) ? "" : this.input_stream.GetImage());
            // At end of input the reported position moves past curChar: to column 0 of the next
            // line after a line break, and one column to the right otherwise.
            if (this.curChar == '\n' || this.curChar == '\r') {
                ++error_line;
                error_column = 0;
            }
            else {
                ++error_column;
            }
        }
        if (!EOFSeen) {
            // When input remains, the stream is backed up once more before GetImage, so
            // error_after is taken from that position.
            this.input_stream.backup(1);
            error_after = ((curPos <= 1) ? "" : this.input_stream.GetImage());
        }
        // Lexical error with code 0, passing the end-of-input flag, lexical state, position, text
        // read and the offending character.
        throw new TokenMgrError(EOFSeen, this.curLexState, error_line, error_column, error_after, this.curChar, 0);
    }
    static {
        // Tables read by jjMoveNfa_0, jjFillToken and getNextToken. Their entries must stay in
        // step with the state numbers and kinds used in the switch cases; for example,
        // jjnextStates[40..42] must hold the successors that state 10 expects.
        jjnextStates = new int[] { 173, 132, 174, 134, 135, 175, 150, 151, 131, 132, 133, 134, 135, 149, 150, 151, 194, 183, 195, 196, 181, 182, 191, 192, 177, 132, 178, 134, 135, 179, 150, 151, 8, 54, 59, 68, 75, 80, 85, 90, 11, 42, 43, 12, 13, 14, 15, 39, 40, 16, 17, 18, 19, 36, 37, 20, 21, 22, 23, 33, 34, 24, 25, 26, 27, 30, 31, 33, 25, 26, 35, 25, 26, 36, 21, 22, 38, 21, 22, 39, 17, 18, 41, 17, 18, 42, 13, 14, 44, 13, 14, 133, 134, 135, 136, 146, 147, 137, 138, 139, 140, 143, 144, 146, 138, 139, 148, 138, 139, 149, 150, 151, 152, 169, 170, 153, 154, 155, 156, 166, 167, 157, 158, 159, 160, 163, 164, 159, 161, 162, 159, 163, 162, 159, 165, 162, 166, 158, 159, 168, 158, 159, 169, 154, 155, 171, 154, 155, 174, 134, 135, 175, 150, 151, 178, 134, 135, 179, 150, 151, 184, 188, 189, 185, 186, 187, 188, 186, 187, 190, 186, 187, 125, 126, 128, 129, 115, 117, 100, 102, 105, 107, 109, 112, 95, 97, 120, 122, 45, 46, 48, 50, 51, 53, 30, 29, 56, 58, 61, 63, 65, 67, 69, 71, 72, 74, 77, 79, 82, 84, 87, 89, 92, 94, 143, 142, 181, 182, 191, 192, 194, 183, 195, 196 };
        jjstrLiteralImages = new String[] { "", null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, "=" };
        lexStateNames = new String[] { "DEFAULT" };
        jjtoToken = new long[] { 135258129L };
        jjtoSkip = new long[] { 14L };
    }
}
