<%@ include file="head.jspf" %>
<% NetworkActionForm naf = (NetworkActionForm) request.getAttribute("naf"); %>
<h1>Network</h1>
<% if (naf != null) { %>
<table>
<tr><td>TCP/IP address</td><td><%= esc(naf.getTcpIpAddr1()) %> . <%= esc(naf.getTcpIpAddr2()) %> . <%= esc(naf.getTcpIpAddr3()) %> . <%= esc(naf.getTcpIpAddr4()) %></td></tr>
<tr><td>Gateway</td><td><%= esc(naf.getTcpIpGate1()) %> . <%= esc(naf.getTcpIpGate2()) %> . <%= esc(naf.getTcpIpGate3()) %> . <%= esc(naf.getTcpIpGate4()) %></td></tr>
<tr><td>Subnet mask</td><td><%= esc(naf.getTcpIpMask1()) %> . <%= esc(naf.getTcpIpMask2()) %> . <%= esc(naf.getTcpIpMask3()) %> . <%= esc(naf.getTcpIpMask4()) %></td></tr>
<tr><td>DHCP</td><td><%= esc(naf.getTcpIpDhcp()) %></td></tr>
<tr><td>RARP</td><td><%= esc(naf.getTcpIpRarp()) %></td></tr>
<tr><td>Connection</td><td><%= esc(naf.getCurrentConnection()) %></td></tr>
<tr><td>Duplex speed</td><td><select disabled><%= options(request.getAttribute("speeds"), Integer.parseInt("0" + naf.getTcpDuplexSpeed().trim())) %></select></td></tr>
</table>
<% } %>
</body></html>
